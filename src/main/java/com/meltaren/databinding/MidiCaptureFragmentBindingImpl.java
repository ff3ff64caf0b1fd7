/*
 * The view model setter and the observed LiveData only mark bits in mDirtyFlags and request a
 * rebind. executeBindings takes the bits under the lock, moves the LiveData observer to the
 * current view model's alpha, and sets the image alpha and the one-time click listener. The single
 * click listener leads into _internalCallbackOnClick, which reads mViewModel at click time.
 */
package com.meltaren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import app.databinding.callback.CallbackClickListener;
import com.meltaren.R;
import com.meltaren.display.midicapture.MidiCaptureViewModel;

/**
 * Binds the MIDI capture fragment. The image's alpha follows a LiveData<Float> from the view
 * model, and clicking the image calls captureMidi.
 */
public class MidiCaptureFragmentBindingImpl extends MidiCaptureFragmentBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the description text view is id-mapped, into slot 2. The image in slot 1 and the
        // root in slot 0 are found by their tags.
        sViewsWithIds.put(R.id.descriptionTextView, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public MidiCaptureFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the image and the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MidiCaptureFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the alpha LiveData, registered as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.midiCaptureImageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new CallbackClickListener(this, 1);
        // Resets the flags to the one-time bit only. With mask 0x7 the first pass also reads
        // alpha, which stays 0 (fully transparent) until a view model with a non-null alpha value
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false. A value that is not a MidiCaptureViewModel throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((MidiCaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MidiCaptureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 makes the next pass fetch getCaptureMidiAlpha from the new view model and
            // re-register the observer on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered; any other id reports no change.
                return onChangeViewModelCaptureMidiAlpha((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCaptureMidiAlpha(androidx.lifecycle.LiveData<java.lang.Float> ViewModelCaptureMidiAlpha, int fieldId) {
        // LiveData changes arrive with field id 0. Setting flag 0 and returning true makes the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a change made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Float> viewModelCaptureMidiAlphaGet = null;
        float viewModelCaptureMidiAlphaGetJavaLangFloatUnboxed = 0.0f;
        com.meltaren.display.midicapture.MidiCaptureViewModel viewModel = mViewModel;

        // Any of the three bits rereads alpha. For example, a LiveData update alone gives
        // dirtyFlags 0x1, and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.captureMidiAlpha
                    viewModelCaptureMidiAlphaGet = viewModel.getCaptureMidiAlpha();
                }
                // A null argument clears the observer on any previous LiveData, so a removed view
                // model stops driving alpha. Observing needs a lifecycle owner on the binding.
                updateLiveDataRegistration(0, viewModelCaptureMidiAlphaGet);


                // A null LiveData or a null value leaves alpha at 0.0f.
                if (viewModelCaptureMidiAlphaGet != null) {
                    // read safeUnbox(viewModel.captureMidiAlpha.getValue())
                    viewModelCaptureMidiAlphaGetJavaLangFloatUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCaptureMidiAlphaGet.getValue());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.midiCaptureImageView.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                // View.setAlpha exists from API 11, hence the check; below that level the alpha is
                // not applied.
                this.midiCaptureImageView.setAlpha(viewModelCaptureMidiAlphaGetJavaLangFloatUnboxed);
            }
        }
    }
    // callback impl #1
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.meltaren.display.midicapture.MidiCaptureViewModel viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model bound, the click does nothing. viewModel was read once, so the check
        // and the call use the same object.
        if (viewModelJavaLangObjectNull) {




            viewModel.captureMidi();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.captureMidiAlpha
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
