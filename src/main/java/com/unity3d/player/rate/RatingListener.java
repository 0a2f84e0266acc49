package com.unity3d.player.rate;

/**
 * Told when the user taps a star.
 */
public interface RatingListener {
    void I0(ProperRatingBar ratingBar);
}
