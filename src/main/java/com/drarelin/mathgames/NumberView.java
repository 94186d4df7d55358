/*
 * Shows one grid cell holding a number, where 0 means empty, and knows its row, column and role.
 * The cell's background comes from two settings: colorState picks the colour (primary, right,
 * wrong or empty), and state picks the normal or selected look of that colour. setNumber changes
 * the number and colour but not the text; setNumberWithText also changes the text and touches the
 * background only for the TAIL role.
 */
package com.drarelin.mathgames;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class NumberView extends AppCompatTextView {
    /**
     * Values overlap across groups (EMPTY and TAIL are both 1, MULTIPLIER and RIGHT both 2), so a
     * value only has meaning alongside the field that holds it.
     */
    public static final int EMPTY = 1;
    public static final int MULTIPLIER = 2;

    public static final int TAIL = 1;

    public static final int RIGHT = 2;
    public static final int WRONG = 3;
    public static final int PRIMARY = 4;

    public static final int NORMAL_STATE = 1;
    public static final int SELECTED_STATE = 2;

    int row;
    int column;
    /**
     * Starts at 0, and colorState and state start at 0 too, which matches none of their constants.
     */
    int number;
    int role;
    int colorState;
    int state;

    public NumberView(Context context, AttributeSet attrs) {
        // This constructor leaves row, column and role at 0 and sets no gravity or text colour.
        super(context, attrs);
    }

    public NumberView(Context context, int role, int row, int column) {
        super(context);
        this.setGravity(Gravity.CENTER);
        this.setTextColor(ContextCompat.getColor(context, R.color.white_80));
        this.row = row;
        this.column = column;
        this.role = role;
    }

    public int getI() {
        return row;
    }

    public int getJ() {
        return column;
    }

    public int getNumber() {
        return number;
    }

    public int getRole(){
        return role;
    }

    public void setColorState(int state){
        this.colorState = state;
        // Any other value is stored but leaves the background as it was.
        switch (state){
            case PRIMARY:
                this.setBackgroundResource(R.drawable.btn_rectangle_blue_small);
                break;

            case RIGHT:
                this.setBackgroundResource(R.drawable.rectangle_green_small);
                break;

            case WRONG:
                this.setBackgroundResource(R.drawable.rectangle_red_small);
                break;

            case EMPTY:
                this.setBackgroundResource(R.drawable.btn_rectangle_white_blue_small);
                break;
        }
    }

    public void setNumber(int number){
        // A fresh view already holds 0, so setNumber(0) returns here and sets no background;
        // negative values are ignored.
        if(number == this.number) return;
        if(number < 0) return;

        this.number = number;

        if(number == 0)
            setColorState(EMPTY);
        else
            setColorState(PRIMARY);
    }

    public void setNumberWithText(int number){
        if(number == this.number) return;
        if(number < 0) return;

        this.number = number;

        if(number == 0){
            // Roles other than TAIL keep their background and only change text.
            if(role == TAIL) setColorState(EMPTY);
            this.setText("");
        }else{
            if(role == TAIL) setColorState(PRIMARY);
            this.setText(String.valueOf(number));
        }
    }

    public int getState(){
        return state;
    }

    public void setState(int state){
        this.state = state;
        switch (state){
            case NORMAL_STATE:
                // An empty cell always gets the white-blue look, whatever colorState holds; a
                // nonzero number with colorState EMPTY or 0 matches no case and keeps its
                // background.
                if(number == 0)
                    this.setBackgroundResource(R.drawable.btn_rectangle_white_blue_small);
                else{
                    switch (colorState){
                        case PRIMARY:
                            this.setBackgroundResource(R.drawable.btn_rectangle_blue_small);
                            break;

                        case RIGHT:
                            this.setBackgroundResource(R.drawable.rectangle_green_small);
                            break;

                        case WRONG:
                            this.setBackgroundResource(R.drawable.rectangle_red_small);
                            break;
                    }
                }
                break;

            // Uses the selected variant of the same colour, again with empty cells using the
            // white-blue look.
            case SELECTED_STATE:
                if(number == 0){
                    this.setBackgroundResource(R.drawable.rectangle_white_blue_selected_small);
                }else{
                    switch (colorState){
                        case PRIMARY:
                            this.setBackgroundResource(R.drawable.rectangle_blue_selected_small);
                            break;

                        case RIGHT:
                            this.setBackgroundResource(R.drawable.rectangle_green_selected_small);
                            break;

                        case WRONG:
                            this.setBackgroundResource(R.drawable.rectangle_red_selected_small);
                            break;
                    }
                }
                break;
        }
    }

}
