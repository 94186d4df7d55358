/*
 * Draws the operator as a vertical and a horizontal segment that cross at the center. With the
 * vertical segment lit it reads as plus, and unlit it reads as minus. Only the vertical segment
 * gets the touch listener, so the player can change the operator but never the horizontal bar. The
 * activity reads the operator through isPlus and sets it through setPlus.
 */
package com.drarelin.mathgames.segment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SegmentSignView extends RelativeLayout{

	SegmentView[] segments = new SegmentView[2];
	
	public SegmentSignView(Context context) {
		super(context);
		createView(context);
	}

	public SegmentSignView(Context context, AttributeSet attr) {
		super(context, attr);
		createView(context);
	}
	
	public SegmentSignView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		createView(context);
	}
	
	/**
	 * Both segments are centered so they cross; the vertical one starts unlit, which shows minus
	 * until setPlus runs.
	 */
	void createView(Context context){
		segments[0] = new SegmentView(context);
		segments[0].setState(0);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_IN_PARENT);	
		addView(segments[0], layoutParams);
		segments[1] = new SegmentView(context); 		
		segments[1].setHorizontal(true);
		segments[1].setState(1);
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_IN_PARENT);	
		addView(segments[1], layoutParams);
	}

	/**
	 * Reads only the vertical segment, whose state the player's moves change directly.
	 */
	public boolean isPlus(){
		if(segments[0].getState() == 1)
			return true;
		else
			return false;
	}
	
	public void setErrorState(){
		for(SegmentView s : segments)
			s.setErrorState();

	}
	
	public void setNormalState(){
		for(SegmentView s : segments)
			s.setNormalState();
	}

	void setPlus(boolean plus){
		if(plus)
			segments[0].setState(1);
		else
			segments[0].setState(0);
	}
	
	public void setRightState(){
		for(SegmentView s : segments)
			s.setRightState();
	}
	
	/**
	 * Attaches the listener to the vertical segment only, and the activity casts the touched view
	 * to SegmentView.
	 */
	public void setSegmentListener(OnTouchListener l){
		segments[0].setOnTouchListener(l);
	}
}
