/*
 * Shows a centred horizontal row of five star images and hides one each time decreaseStars is
 * called, until none remain.
 */
package com.drarelin.mathgames;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StarsWidget extends LinearLayout {

    ImageView[] stars = new ImageView[5];
    int starsCount = 5;

    public StarsWidget(Context context) {
        super(context);
        createViews(context);
    }

    public StarsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        createViews(context);
    }

    void createViews(Context context){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for(int i = 0; i < 5; i++){
            stars[i] = new ImageView(context);
            stars[i].setImageResource(R.drawable.ic_star);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            addView(stars[i], layoutParams);
        }
    }

    public void decreaseStars(){
        // Stops at zero, so extra calls leave no stars instead of going negative.
        if(starsCount > 0) starsCount--;
        setStarsNumber(starsCount);
    }

    /**
     * Shows the first number stars and removes the rest from layout with GONE. A number above 5
     * shows all five but is stored as given.
     */
    void setStarsNumber(int number){
        starsCount = number;
        for(int i = 0; i < 5; i ++){
            if(i < number){
                stars[i].setVisibility(VISIBLE);
            }else{
                stars[i].setVisibility(GONE);
            }
        }
    }

}
