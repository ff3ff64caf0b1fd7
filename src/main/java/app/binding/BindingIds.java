package app.binding;

/**
 * Ids for setVariable and change callbacks; allId means the whole value changed.
 */
public class BindingIds {
    public static final int allId = 0;
    public static final int valueId = 4;
}
