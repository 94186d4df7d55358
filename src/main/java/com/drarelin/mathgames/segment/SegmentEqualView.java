/*
 * Draws an equals sign from two lit horizontal segments pinned to the top and bottom of the
 * layout. It has no touch listener, so it only passes the feedback states on to both segments.
 */
package com.drarelin.mathgames.segment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SegmentEqualView extends RelativeLayout{

	SegmentView[] segments = new SegmentView[2];
	
	public SegmentEqualView(Context context) {
		super(context);
		createView(context);
	}

	public SegmentEqualView(Context context, AttributeSet attr) {
		super(context, attr);
		createView(context);
	}
	
	public SegmentEqualView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		createView(context);
	}
	
	/**
	 * Each segment gets its own LayoutParams because the rules differ, so the top rule on the
	 * first segment stays separate from the bottom rule on the second.
	 */
	void createView(Context context){
		segments[0] = new SegmentView(context); 
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		segments[0].setHorizontal(true);
		segments[0].setState(1);
		layoutParams.addRule(ALIGN_PARENT_TOP);	
		addView(segments[0], layoutParams);
		segments[1] = new SegmentView(context); 		
		segments[1].setHorizontal(true);
		segments[1].setState(1);
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(ALIGN_PARENT_BOTTOM);
		addView(segments[1], layoutParams);
	}
	
	/**
	 * Gives both bars the same feedback the activity sends to the digit and sign views.
	 */
	public void setErrorState(){
		for(SegmentView s : segments)
			s.setErrorState();
	}
	
	public void setNormalState(){
		for(SegmentView s : segments)
			s.setNormalState();
	}
	
	public void setRightState(){
		for(SegmentView s : segments)
			s.setRightState();
	}
}
