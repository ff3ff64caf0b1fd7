/*
 * Binds an included layout's container visibility and its settings button click to a
 * DisplayViewModel. The setters only store the value, set a bit in mDirtyFlags and request a
 * rebind, while executeBindings later takes and clears those bits under the lock and applies only
 * the view updates they cover. A click on the settings button goes through a CallbackClickListener
 * back into _internalCallbackOnClick, which forwards it to the current view model. The constructor
 * maps the views, creates the listener and then calls invalidateAll, so the first binding pass
 * installs the listener.
 */
package com.meltaren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.BR;
import app.databinding.callback.CallbackClickListener;

import com.meltaren.R;
import com.meltaren.display.DisplayViewModel;

public class ConfigurationRequiredIncludeBindingImpl extends ConfigurationRequiredIncludeBinding implements CallbackClickListener.ClickCallback {

    // Includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // with view ID mapping
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id go to slots 2 and 3 of the bindings array; slots 0 and 1 hold the
        // container and the button, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsImageView, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
    }

    private final ConstraintLayout containerLayout;
    private final Button settingsButton;
    private final View.OnClickListener settingsClickCallback;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4. Bit
     * 0x1 marks viewModel, 0x2 marks visibility and 0x4 marks a full refresh.
     */
    private long mDirtyFlags = -1;

    public ConfigurationRequiredIncludeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the bindings array, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConfigurationRequiredIncludeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.containerLayout = (ConstraintLayout) bindings[0];
        // The tag was only needed to find the view while mapping, so it is cleared once the
        // reference is held.
        this.containerLayout.setTag(null);
        this.settingsButton = (Button) bindings[1];
        this.settingsButton.setTag(null);
        setRootTag(root);
        // listeners
        settingsClickCallback = new CallbackClickListener(this, 1);
        // Must come after the listener is created, because the 0x4 bit it sets is the only bit
        // that installs the listener in executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable slots, so no field change ever needs handling
        // here.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        DisplayViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so the null check and the call use the same
        // object; with no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.handleOpenSettingsClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer visibility = mVisibility;

        int visibilityValue = 0;

        // Mask 6 is 0x2 or 0x4, meaning visibility changed or a full refresh. After only
        // setVisibility, dirtyFlags is 0x2, so 0x2 & 6 = 2 applies the visibility, while 0x2 & 4 =
        // 0 skips the listener.
        if ((dirtyFlags & 6) != 0) {



                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so an unset
                // visibility shows the container.
                visibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(visibility);
        }
        if ((dirtyFlags & 6) != 0) {
            this.containerLayout.setVisibility(visibilityValue);
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener object never changes, so it is set only on a full refresh.
            this.settingsButton.setOnClickListener(settingsClickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding contains no included layouts, so its own bits are the only pending
            // state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so any earlier bits are replaced by the full-refresh bit,
            // which both masks in executeBindings include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((DisplayViewModel) variable);
        }
        else if (BR.visibility == variableId) {
            setVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DisplayViewModel ViewModel) {
        // The click handler reads mViewModel when the click happens, so a new view model takes
        // effect without any view being rebound.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding object learn that the variable changed, separately from
        // the rebind request.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setVisibility(Integer Visibility) {
        this.mVisibility = Visibility;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): visibility
        flag 2 (0x4L): null
    flag mapping end*/
}
