/*
 * Draws a vertical index strip of 27 entries: a hot-cities entry followed by A to Z. A touch maps
 * its y coordinate to an entry index. When the index changes, the strip notifies the listener with
 * that entry, updates the hint text view and redraws with the entry highlighted. Lifting the
 * finger clears the highlight and hides the hint. onDraw splits the height evenly among the
 * entries and sizes the text from the row height.
 */
package com.zallalin.wanwan.activity.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右边的悬浮字母
 */
public class SideBar extends View {

	/** 当前选中的位置  */
    private int selectedIndex = -1;
    
    /** 画笔 */
    private Paint paint = new Paint();
    
    /** 字的大小 */
    private int textSize = 20;
    
    /** 字母表 */
    public static String[] LETTERS = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
          "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
    
    /** 字母显示 */
    private TextView sectionHint;

    /** 字母变化时通知位置接口 */
    private SideBarListener2 listener;
    
    
    public SideBar(Context context) {
        super(context);
    }
    
    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public final void setSectionHint(TextView section) {
        this.sectionHint = section;
    }

    public final void setListener(SideBarListener2 listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		
		final int oldSectionIdx = selectedIndex;
		final SideBarListener2 listener = this.listener;
		// Proportional index. With height 540, y = 45 gives (int)(45/540*27) = 2, the "B" entry.
		// Indices outside 0..26, such as touches well below the strip, are ignored below.
		final int sectionIdx = (int)(y/getHeight() * LETTERS.length);
		
		switch (action) {
		//释放手指
		case MotionEvent.ACTION_UP:
			selectedIndex = -1;
			invalidate();
			
			if(sectionHint != null) {
				sectionHint.setVisibility(View.INVISIBLE);
			}
			
			break;
		default:
			//滑落之间有变化则触发listener
			if(oldSectionIdx != sectionIdx){
				if(sectionIdx >= 0 && sectionIdx < LETTERS.length){
					if(listener != null){
						listener.onLetterSelected(LETTERS[sectionIdx]);
					}

					if(sectionHint != null){
						if(sectionIdx == 0){
							// The first entry shows a star in the hint instead of its
							// two-character label.
							sectionHint.setText("☆");
						}else{
							sectionHint.setText(LETTERS[sectionIdx]);
						}
						sectionHint.setVisibility(View.VISIBLE);
					}
					
					selectedIndex = sectionIdx;
					invalidate();
				}
			}
		}
		
		// Always consumes the event, so the strip keeps receiving the rest of the gesture.
		return true;
	}

	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        // Integer division; for example, height 540 gives rows of 20 px.
        final int singleHeight = height / LETTERS.length;
        
        // Rows over 20 px get text at half the row height plus 2; for example, 30 px rows give 17,
        // which the floor below raises to 20. textSize is a field, so with rows of 20 px or less
        // it keeps the last size computed.
        if(singleHeight > 20){
        	textSize = singleHeight/2 + 2;
        }
    	
    	if(textSize < 20){
    		textSize = 20;
    	}
    	
        for (int i = 0; i < LETTERS.length; i++) {
        	paint.setColor(Color.parseColor("#5BA3FF"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			
			//选中的状态
			if(i == selectedIndex){
				paint.setColor(Color.parseColor("#000000"));
				paint.setFakeBoldText(true);
			}
			
			float xPos = width/2 - paint.measureText(LETTERS[i])/2;
			// The baseline sits at the bottom of row i and is lifted 8 px when rows exceed 20 px.
			float yPos = singleHeight*i + singleHeight;
			
			if(singleHeight > 20){
				yPos -= 8;
			}
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// reset clears the highlight colour and fake bold, so the next entry starts from the
			// defaults set at the top of the loop.
			paint.reset();//重置画笔
        }
    }
}
