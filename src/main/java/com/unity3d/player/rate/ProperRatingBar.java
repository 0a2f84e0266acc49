/*
 * Builds its five star TextViews in code, each tagged with its 1-based position. A tap reads that
 * tag back as the new rating, recolours the whole row and then calls the listener if one is set.
 * The rating field starts at 0, so every star begins in the unchosen colour.
 */
package com.unity3d.player.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars. Tapping star k sets the rating to k, shows stars 1..k as chosen and tells
 * the listener.
 */
public class ProperRatingBar extends LinearLayout implements View.OnClickListener {
    private static final int STARS = 5;
    private static final int CHOSEN = 0xFFFFB300;
    private static final int UNCHOSEN = 0xFF9E9E9E;

    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= STARS; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(40);
            star.setTag(i);
            star.setOnClickListener(this);
            addView(star);
        }
        showRating();
    }

    @Override
    public void onClick(View star) {
        // The tag set in the constructor is the Integer 1 to 5, so tapping the third star gives
        // rating 3.
        rating = (Integer) star.getTag();
        showRating();
        if (listener != null) {
            listener.onRatePicked(this);
        }
    }

    private void showRating() {
        // Child i (0-based) is star i+1, so with rating 3 children 0, 1 and 2 take the chosen
        // colour and 3 and 4 the unchosen one.
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? CHOSEN : UNCHOSEN);
        }
    }

    public int getRating() {
        return rating;
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }
}
