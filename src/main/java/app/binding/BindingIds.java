package app.binding;

/**
 * Ids for setVariable and change callbacks; _all means the whole value changed.
 */
public class BindingIds {
    public static final int _all = 0;
    public static final int viewModel = 4;
}
