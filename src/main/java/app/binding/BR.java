/*
 * Fixed integer ids for binding variables. SingleKnobDisplayFragmentBindingImpl.setVariable
 * compares an incoming id with viewModel to choose its setter, and _all is zero.
 */
package app.binding;

/**
 * Ids of the binding variables, as the binding classes use them (BindingIds holds the two that
 * DisplayBlockBindingImpl names).
 */
public class BR {
    public static final int _all = 0;
    public static final int connectionViewModel = 1;
    public static final int drawerViewModel = 2;
    public static final int liveLayoutsViewModel = 3;
    public static final int viewModel = 4;
    public static final int visibility = 5;
}
