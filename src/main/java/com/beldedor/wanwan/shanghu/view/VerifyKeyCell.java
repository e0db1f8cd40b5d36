/*
 * Represents one circular key of the verify keypad. VerifyKeyboradView.onMeasure creates each cell
 * and sets its square bounds, and the view's touch handling drives the pressed flag through
 * hitTest and release. draw paints the circle and its digit using the owner's shared paint and
 * textPaint.
 */
package com.beldedor.wanwan.shanghu.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

final class VerifyKeyCell {
	private Rect bounds;
	private Rect touchBounds;
	private int index;
	private boolean pressed;
	private int centerX;
	private int centerY;
	private int radius;
	final VerifyKeyboradView owner;
	public VerifyKeyCell(VerifyKeyboradView owner,int index) {
		this.owner = owner;
		this.index = index;
		bounds = new Rect();
		touchBounds= new Rect();
	}
	public final void release(){
		pressed = false;
	}
	public final void setBounds(int left,int top,int right,int bottom){
		bounds.set(left, top, right, bottom);
		touchBounds.set(left, top, right, bottom);
		// Cells built by onMeasure are square, so half the width works as the radius; for bounds
		// 38..130 the center x is 84 and the radius is 46.
		centerX = (right - left)/2+left;
		centerY = (bottom - top)/2+top;		
		radius = (right - left)/2;
	}
	public final void draw(Canvas canvas){
		canvas.save();
		if(!pressed){
			owner.paint.setColor(VerifyKeyboradView.LIGHT_COLOR);
		}else{
			owner.paint.setColor(VerifyKeyboradView.OVERLAY_COLOR);
		}
		canvas.drawCircle(centerX, centerY, radius, owner.paint);
		// draw text
		int c = index + 1;
		if(c > 9){
			c = 0;
		}
		String num = new StringBuilder(String.valueOf(c)).toString();
		float textWidth = owner.textPaint.measureText(num);
		owner.textPaint.setColor(VerifyKeyboradView.TEXT_COLOR);
		Paint.FontMetrics fm = owner.textPaint.getFontMetrics(); 
		float textHeight = fm.descent - fm.ascent;
		// Adding a third of the font height to centerY lowers the baseline so the digit looks
		// roughly centered vertically.
		canvas.drawText(num, centerX - (textWidth / 2), centerY + (textHeight / 3), owner.textPaint);
		canvas.restore();
		
	}
	
	public final boolean hitTest(float x, float y){
		// The pressed flag is overwritten with the hit result, so a miss also clears an earlier
		// highlight.
		pressed = touchBounds.contains((int) x, (int)y);
		return pressed;
	}
	public final int getIndex(){
		return index;
	}
}
