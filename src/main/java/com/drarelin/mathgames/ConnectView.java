/*
 * A TextView tile that also carries its column type and the answer number the game matches on.
 */
package com.drarelin.mathgames;

import android.content.Context;
import android.widget.TextView;

public class ConnectView extends TextView {
	
	public static final int MULTI_TYPE = 1;
	public static final int RESULT_TYPE = 2;
	
	int width;
	int type;
	/**
	 * resNum for both columns; checkResult compares these values.
	 */
	int number;
	
	public ConnectView(Context context, int type, int width) {
		super(context);
		this.type = type;
		this.width = width;
	}
	
	public int getNumber() {
		return number;
	}
	
	public int getType() {
		return type;
	}
	
	public void setNumber(int number) {
		this.number = number;
	}
}
