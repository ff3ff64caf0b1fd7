package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stands in for net.cachapa.expandablelayout.ExpandableLayout (published on jcenter and JitPack
 * only): a FrameLayout that shows its content when expanded and hides it when collapsed. It starts
 * collapsed, like the library's default, and switches at once instead of animating the height.
 */
public class ExpandableLayout extends FrameLayout {
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void expand() {
        setVisibility(View.VISIBLE);
    }

    public void collapse() {
        setVisibility(View.GONE);
    }
}
