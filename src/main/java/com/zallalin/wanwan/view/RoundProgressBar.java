/*
 * Draws a circular progress indicator: a full ring in roundColor, an optional centered percentage,
 * and an arc in progressColor that starts at the top and sweeps clockwise by progress over max. In
 * STROKE style the arc is an outline; in FILL style it is a filled wedge from the centre and no
 * text is drawn. With progress 30 and max 120 the text reads 25% and the arc spans 90 degrees.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zallalin.wanwan.R;

public class RoundProgressBar extends View {

	private Paint paint;

	private int  roundColor;
	private int  progressColor;
	private int  textColor;
	private float textSize;
	private float strokeWidth;
	private int max;//最大进度
	private int progress;//当前进度
	private boolean textIsDisplayable;//是否显示中间百分数
	private int style;//样式：实心或者空心
    
	private static final int STROKE = 0;//空心
	private static final int FILL = 1;//实心
	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		// Attributes are read by index into the RoundProgressBar styleable array, so the indices
		// must follow its declared order; unset ones fall back to the defaults shown.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		
		roundColor        = array.getColor(0, Color.RED);
		progressColor     = array.getColor(1, Color.GREEN);
		textColor         = array.getColor(3, Color.GREEN);
		textSize          = array.getDimension(4, 15);
		strokeWidth       = array.getDimension(2, 5);
		max               = array.getInteger(5, 100);
		textIsDisplayable = array.getBoolean(6, true);
		style             = array.getInt(7, 0);
		
		array.recycle();
	}

	public final synchronized void setMax(int max) {
		if(max < 0){
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}
	
	/**
	 * Negative values throw; values above max are clamped, so 150 with max 100 stores 100.
	 * postInvalidate lets this be called off the UI thread.
	 */
	public final synchronized void setProgress(int progress) {
		if(progress < 0){
			throw new IllegalArgumentException("progress not less than 0");
		}
		if(progress > max){
			progress = max;
		}
		if(progress <= max){
			this.progress = progress;
			postInvalidate();
		}
		
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int centre = getWidth()/2;
		// Pulling the radius in by half the stroke keeps the ring inside the view: width 100 and
		// stroke 10 give centre 50 and radius 45.
		int radius = (int) (centre - strokeWidth/2); 
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);  //消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); //画出圆环
		
		/**
		 * 	进度
		 */
		paint.setStrokeWidth(0f);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体加粗
		int percent = (int)(((float)progress / (float)max) * 100);  //中间的进度百分比,把 int 转化为 float 在进行运算
		float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		
		// The percentage is skipped at 0% and in FILL style.
		if(textIsDisplayable && percent != 0 && style == STROKE){
			// A baseline at centre plus half the text size roughly centres the text vertically.
			canvas.drawText(percent + "%", centre - textWidth/2, centre + textSize/2, paint); //画出进度百分比
		}
		
		paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
		paint.setColor(progressColor);  //设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
		
		switch (style) {
		case STROKE:{
			paint.setStyle(Paint.Style.STROKE);
			// A start angle of -90 degrees puts the arc's start at the top of the ring.
			canvas.drawArc(oval, -90, 360*progress/max, false, paint);  //根据进度画圆弧
			break;
		}
		case FILL:{
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if(progress !=0)
				canvas.drawArc(oval, -90, 360*progress/max, true, paint);  //根据进度画圆弧
			break;
		}
		}
		
	}

}
