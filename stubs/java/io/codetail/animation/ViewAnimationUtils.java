package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Stands in for io.codetail.animation.ViewAnimationUtils of the CircularReveal library
 * (com.github.Ozodrukh:CircularReveal, served only by JitPack): hands the reveal on to the
 * platform's android.view.ViewAnimationUtils (API 21+).
 */
public final class ViewAnimationUtils {
    private ViewAnimationUtils() {}

    public static Animator createCircularReveal(View view, int centerX, int centerY,
            float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                startRadius, endRadius);
    }
}
