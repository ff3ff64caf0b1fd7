/*
 * Keeps the fragment's views in step with five LiveData of a MixerViewModel, using a bitmask of
 * dirty flags. setViewModel and invalidateAll set broad bits. A LiveData change arrives through
 * onFieldChange and sets only its own bit. Each of these paths then asks for a rebind.
 * executeBindings takes and clears the mask under the lock. It then re-reads and re-registers only
 * the LiveData whose mask matches, and applies only those values to views. Each mask is one
 * LiveData bit plus 0x20 and 0x40, so a new view model or a full invalidate redoes everything.
 * mDirtyFlags starts with every bit set, but the constructor's invalidateAll replaces that with
 * 0x40.
 */
package com.meltaren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.BR;
import com.meltaren.common.models.DisplayBlock;
import com.meltaren.display.mixer.MixerViewModel;

/**
 * Binds the single-knob fragment. The tempo text and the visibilities of the tempo, the
 * connection-state text and the display block follow LiveData of the MixerViewModel, and each new
 * parameter item is handed to the display block.
 */
public class SingleKnobDisplayFragmentBindingImpl extends SingleKnobDisplayFragmentBinding {

    /**
     * Both are null: the layout has no included layouts and no extra views looked up by id, so
     * mapBindings fills the array from tagged views only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public SingleKnobDisplayFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, then the tagged tempo text, connection-state text and display block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SingleKnobDisplayFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields: the LiveData registered under ids 0 isScanning, 1 bpmText, 2 isOnline,
        // 3 isConnected and 4 parameterItem.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[2]
            , (com.meltaren.common.views.DisplayBlockView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings relied on. setRootTag then records this binding on the
        // root so it can later be found from the view.
        this.mboundView0.setTag(null);
        this.connectionStateTextView.setTag(null);
        this.displayBlockView.setTag(null);
        this.tempoTextView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, so the views get
        // values before any LiveData changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind flag; it is in every mask below.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it here, so changes made before it runs are
        // applied together in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; reading under the lock
            // matches the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false, which lets generic callers see
     * that this layout has no such variable. A value that is not a MixerViewModel fails the cast
     * with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MixerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MixerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every mask, so a new view model re-reads and re-registers all five
            // LiveData.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners registered on the binding itself that viewModel changed; the views still
        // wait for the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData reports a change. Returning true makes the binding
        // request a rebind; returning false leaves it alone.
        switch (localFieldId) {
            // Local field ids must match those used in updateLiveDataRegistration.
            case 0 :
                return onChangeViewModelIsScanning((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelBpmText((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsOnline((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsConnected((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelParameterItem((LiveData<DisplayBlock>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsScanning(LiveData<Integer> ViewModelIsScanning, int fieldId) {
        // LiveData changes arrive with field id 0, the value of BR._all, so this is the branch
        // taken and only bit 0x1 is marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBpmText(LiveData<String> ViewModelBpmText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOnline(LiveData<Integer> ViewModelIsOnline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsConnected(LiveData<Integer> ViewModelIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 alone re-reads parameterItem and re-pushes it to the display block.
     */
    private boolean onChangeViewModelParameterItem(LiveData<DisplayBlock> ViewModelParameterItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under one lock means a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> viewModelIsScanning = null;
        int viewModelIsScanningGetValue = 0;
        LiveData<String> viewModelBpmText = null;
        String viewModelBpmTextGetValue = null;
        LiveData<Integer> viewModelIsOnline = null;
        int viewModelIsOnlineGetValue = 0;
        LiveData<Integer> viewModelIsConnected = null;
        int viewModelIsConnectedGetValue = 0;
        LiveData<DisplayBlock> viewModelParameterItem = null;
        DisplayBlock viewModelParameterItemGetValue = null;
        MixerViewModel viewModel = mViewModel;

        // 0x7f covers all seven bits; if none is set, nothing is read and every view update below
        // is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Example: an isScanning change leaves 0x01. 0x01 & 0x61 is non-zero but 0x01 & 0x62
            // is zero, so only isScanning is re-read and only the display block's visibility is
            // set. A new view model leaves 0x20, which every mask contains.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isScanning
                        viewModelIsScanning = viewModel.getIsScanning();
                    }
                    // With a null view model this registers null, dropping any earlier observer.
                    updateLiveDataRegistration(0, viewModelIsScanning);


                    // safeUnbox turns a null value into 0, and 0 is View.VISIBLE, so a LiveData
                    // with no value yet shows the display block.
                    if (viewModelIsScanning != null) {
                        // read safeUnbox(viewModel.isScanning.getValue())
                        viewModelIsScanningGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsScanning.getValue());
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bpmText
                        viewModelBpmText = viewModel.getBpmText();
                    }
                    // Passing the same LiveData as before keeps its existing observer; a different
                    // one replaces it.
                    updateLiveDataRegistration(1, viewModelBpmText);


                    // With no view model or no value, the text stays null and that null goes to
                    // the adapter.
                    if (viewModelBpmText != null) {
                        // read viewModel.bpmText.getValue()
                        viewModelBpmTextGetValue = viewModelBpmText.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOnline
                        viewModelIsOnline = viewModel.getIsOnline();
                    }
                    updateLiveDataRegistration(2, viewModelIsOnline);


                    if (viewModelIsOnline != null) {
                        // read safeUnbox(viewModel.isOnline.getValue())
                        viewModelIsOnlineGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOnline.getValue());
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isConnected
                        viewModelIsConnected = viewModel.getIsConnected();
                    }
                    updateLiveDataRegistration(3, viewModelIsConnected);


                    if (viewModelIsConnected != null) {
                        // read safeUnbox(viewModel.isConnected.getValue())
                        viewModelIsConnectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsConnected.getValue());
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parameterItem
                        viewModelParameterItem = viewModel.getParameterItem();
                    }
                    updateLiveDataRegistration(4, viewModelParameterItem);


                    if (viewModelParameterItem != null) {
                        // read viewModel.parameterItem.getValue()
                        viewModelParameterItemGetValue = viewModelParameterItem.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            this.displayBlockView.setVisibility(viewModelIsScanningGetValue);
        }
        // TextViewBindingAdapter.setText skips the call when the new text equals the current one,
        // so repeating the same tempo string causes no re-layout.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tempoTextView, viewModelBpmTextGetValue);
        }
        // isOnline's Integer is passed straight to setVisibility, so it must hold View.VISIBLE,
        // INVISIBLE or GONE; the same holds for isScanning and isConnected.
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            this.connectionStateTextView.setVisibility(viewModelIsOnlineGetValue);
        }
        // The tempo text's visibility follows isConnected, while its text follows bpmText above.
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            this.tempoTextView.setVisibility(viewModelIsConnectedGetValue);
        }
        // The block keeps showing the last item until a new one arrives; setDisplayBlock takes no
        // null.
        if ((dirtyFlags & 0x70L) != 0 && viewModelParameterItemGetValue != null) {
            // api target 1

            this.displayBlockView.setDisplayBlock(viewModelParameterItemGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isScanning
        flag 1 (0x2L): viewModel.bpmText
        flag 2 (0x4L): viewModel.isOnline
        flag 3 (0x8L): viewModel.isConnected
        flag 4 (0x10L): viewModel.parameterItem
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
