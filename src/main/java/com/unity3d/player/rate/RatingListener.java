package com.unity3d.player.rate;

/**
 * Told when the user taps a star.
 */
public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
