/*
 * Forwards each click to a ClickCallback together with the fixed source id given at construction.
 * One callback object can therefore serve several views and switch on the id to tell them apart.
 * The clicked View is passed through unchanged.
 */
package app.databinding.callback;

/**
 * Click listener the binding classes create per clickable view; it hands the click back to the
 * binding with the source id that tells the views apart.
 */
public final class CallbackClickListener implements android.view.View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public CallbackClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
