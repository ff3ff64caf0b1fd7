/*
 * Gives the display block layout's resource id a short alias for binding code.
 */
package app.binding;

/**
 * Layout ids of the layouts BindingMapper binds.
 */
public class LayoutIds {
    public static final int view_display_block = com.meltaren.R.layout.view_display_block;
}
