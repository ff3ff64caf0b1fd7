package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for io.codetail.widget.RevealFrameLayout of the CircularReveal library
 * (com.github.Ozodrukh:CircularReveal, served only by JitPack). That container clips its children
 * for pre-Lollipop reveals; on API 21+ the platform reveal needs no help, so a FrameLayout will do.
 */
public class RevealFrameLayout extends FrameLayout {
    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
