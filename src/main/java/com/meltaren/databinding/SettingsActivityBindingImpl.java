/*
 * Concrete binding for the settings screen. It maps nineteen view slots, two of them nested
 * include layouts, tracks pending work as a bitmask of dirty flags and forwards clicks to the
 * settings view model. Setters and LiveData change callbacks only set bits and request a rebind.
 * executeBindings takes and clears the mask under the lock, rereads and re-registers the view
 * model's three LiveData values, updates only the views whose bits are set, then runs the
 * includes' own pending bindings. Five click listeners share one callback method that dispatches
 * on a source id. The includes are invalidated, checked for pending work and given the lifecycle
 * owner together with the parent.
 */
package com.meltaren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.BR;
import app.databinding.callback.CallbackClickListener;
import app.common.ViewBindings;
import app.connection.viewmodel.ConnectionViewModel;

import com.meltaren.R;
import com.meltaren.settings.ConnectionSettingsViewModel;

public class SettingsActivityBindingImpl extends SettingsActivityBinding implements CallbackClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots in all. Slot 3 holds include_instructions, whose binding lands in slot 9,
        // and slot 6 holds include_edit_connection, whose binding lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(3, 
            new String[] {"include_instructions"},
            new int[] {9},
            new int[] {R.layout.include_instructions});
        sIncludes.setIncludes(6, 
            new String[] {"include_edit_connection"},
            new int[] {10},
            new int[] {R.layout.include_edit_connection});
        // The remaining views with ids take slots 11 to 18, after the slots used for bound views
        // and includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 11);
        sViewsWithIds.put(R.id.instructionsExpandableLayoutHeaderArrow, 12);
        sViewsWithIds.put(R.id.instructionsTitleTextView, 13);
        sViewsWithIds.put(R.id.connectionExpandableLayoutHeaderArrow, 14);
        sViewsWithIds.put(R.id.connectionTitleTextView, 15);
        sViewsWithIds.put(R.id.connectionExpandableLayout, 16);
        sViewsWithIds.put(R.id.connectionsRecyclerView, 17);
        sViewsWithIds.put(R.id.dividerView, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public SettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 local fields match the five cases in onFieldChange: the two includes and three
        // LiveData values.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[7]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[18]
            , (com.meltaren.databinding.EditConnectionIncludeBinding) bindings[10]
            , (io.codetail.widget.RevealFrameLayout) bindings[6]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (com.meltaren.databinding.InstructionsIncludeBinding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the tags on the views that receive binding expressions once the mapping has read
        // them.
        this.connectButton.setTag(null);
        this.connectionLayoutHeader.setTag(null);
        this.connectionValueTextView.setTag(null);
        this.editConnectionRevealLayout.setTag(null);
        this.instructionsExpandableLayout.setTag(null);
        this.instructionsLayoutHeader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newConnectionFAB.setTag(null);
        this.toolbar.setTag(null);
        // setRootTag runs before the listeners are built, but nothing is bound until invalidateAll
        // at the end.
        setRootTag(root);
        // listeners
        mCallback15 = new CallbackClickListener(this, 4);
        mCallback13 = new CallbackClickListener(this, 2);
        mCallback16 = new CallbackClickListener(this, 5);
        mCallback14 = new CallbackClickListener(this, 3);
        mCallback12 = new CallbackClickListener(this, 1);
        // invalidateAll comes last so that all five listeners exist before the first
        // executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings (0xd6, 0xc2, 0xc4, 0xd0,
                // 0xa0, 0xc0), so this one bit refreshes every bound view and attaches the fixed
                // listeners.
                mDirtyFlags = 0x80L;
        }
        // The includes keep their own dirty state, so they must be invalidated separately to
        // redraw fully.
        instructionsInclude.invalidateAll();
        editConnectionInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts if this binding has any bit set or either include still has pending
        // bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (instructionsInclude.hasPendingBindings()) {
            return true;
        }
        if (editConnectionInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than the two handled, so a caller can tell the
        // variable was not accepted.
        boolean variableSet = true;
        // 1: connectionViewModel, 4: viewModel
        if (BR.connectionViewModel == variableId) {
            setConnectionViewModel((ConnectionViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.meltaren.settings.ConnectionSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConnectionViewModel(@Nullable ConnectionViewModel ConnectionViewModel) {
        this.mConnectionViewModel = ConnectionViewModel;
        synchronized(this) {
            // 0x20 appears only in mask 0xa0, so a new connection view model just re-sets the
            // edit-connection include's view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.connectionViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.meltaren.settings.ConnectionSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of masks 0xc2, 0xc4, 0xd0 and 0xc0, so a new view model rereads and
            // re-registers all three LiveData values and updates the instructions include.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so their LiveData observers follow the same lifecycle
        // as the parent's.
        instructionsInclude.setLifecycleOwner(lifecycleOwner);
        editConnectionInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1, 2 and 4 match the updateLiveDataRegistration calls in executeBindings.
        // Returning true tells the base class a rebind is needed; any unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInstructionsInclude((com.meltaren.databinding.InstructionsIncludeBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCanClickAddConnectionFab((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentConnectionIP((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeEditConnectionInclude((com.meltaren.databinding.EditConnectionIncludeBinding) object, fieldId);
            case 4 :
                return onChangeViewModelCanClickConnectionHeader((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInstructionsInclude(com.meltaren.databinding.InstructionsIncludeBinding InstructionsInclude, int fieldId) {
        // Only fieldId 0 marks the include dirty; any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanClickAddConnectionFab(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanClickAddConnectionFab, int fieldId) {
        // A change to the add-connection flag sets 0x2, which selects only the FAB-clickability
        // branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentConnectionIP(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentConnectionIP, int fieldId) {
        // A change to the IP LiveData sets 0x4. For example, mask 0x4 passes the 0xd6 and 0xc4
        // tests, but not 0xc2 or 0xd0, so only the IP text is reread and set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditConnectionInclude(com.meltaren.databinding.EditConnectionIncludeBinding EditConnectionInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanClickConnectionHeader(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanClickConnectionHeader, int fieldId) {
        // Sets 0x10, which matches only the 0xd6 and 0xd0 tests, so just the connection header's
        // clickability is recomputed.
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
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive mid-binding set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConnectionViewModel connectionViewModel = mConnectionViewModel;
        com.meltaren.settings.ConnectionSettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanClickAddConnectionFab = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentConnectionIP = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanClickConnectionHeader = null;
        java.lang.String viewModelCurrentConnectionIPGetValue = null;
        boolean viewModelCanClickAddConnectionFabGetValue = false;
        boolean viewModelCanClickConnectionHeaderGetValue = false;

        // These three listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {

            this.connectButton.setOnClickListener(mCallback15);
            this.instructionsLayoutHeader.setOnClickListener(mCallback13);
            ViewBindings.setNavigationClickListener(this.toolbar, mCallback12);
        }
        // 0xd6 is the union of the three inner masks, so all LiveData reads are skipped when none
        // of their bits is set.
        if ((dirtyFlags & 0xd6L) != 0) {


            if ((dirtyFlags & 0xc2L) != 0) {
                    // read viewModel.canClickAddConnectionFab
                    viewModelCanClickAddConnectionFab = (viewModel != null) ? viewModel.getCanClickAddConnectionFab() : null;
                    // Re-registering swaps the observer in slot 1 to the current LiveData. When
                    // the view model is null, the slot is given null and no longer observes the
                    // old LiveData.
                    updateLiveDataRegistration(1, viewModelCanClickAddConnectionFab);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canClickAddConnectionFab.getValue())
                    viewModelCanClickAddConnectionFabGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelCanClickAddConnectionFab != null) ? viewModelCanClickAddConnectionFab.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel.currentConnectionIP
                    viewModelCurrentConnectionIP = (viewModel != null) ? viewModel.getCurrentConnectionIP() : null;
                    // Slot 2 observes the IP LiveData, so later updates come back through
                    // onChangeViewModelCurrentConnectionIP.
                    updateLiveDataRegistration(2, viewModelCurrentConnectionIP);


                    // read viewModel.currentConnectionIP.getValue()
                    viewModelCurrentConnectionIPGetValue = (viewModelCurrentConnectionIP != null) ? viewModelCurrentConnectionIP.getValue() : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read viewModel.canClickConnectionHeader
                    viewModelCanClickConnectionHeader = (viewModel != null) ? viewModel.getCanClickConnectionHeader() : null;
                    updateLiveDataRegistration(4, viewModelCanClickConnectionHeader);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canClickConnectionHeader.getValue())
                    viewModelCanClickConnectionHeaderGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelCanClickConnectionHeader != null) ? viewModelCanClickConnectionHeader.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A missing view model or IP value gives null here, which clears the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectionValueTextView, viewModelCurrentConnectionIPGetValue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.editConnectionInclude.setViewModel(connectionViewModel);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The instructions include receives the same settings view model, whenever the view
            // model or the full-refresh bit changes.
            this.instructionsInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // setOnClick attaches the listener and sets the view's clickable state from the
            // boolean, so false makes the FAB not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.newConnectionFAB, mCallback16, viewModelCanClickAddConnectionFabGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The connection header follows canClickConnectionHeader the same way, defaulting to
            // not clickable when the value is missing.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.connectionLayoutHeader, mCallback14, viewModelCanClickConnectionHeaderGetValue);
        }
        // The includes run their own bindings after the parent has handed them their view models,
        // so they see the new values.
        executeBindingsOn(instructionsInclude);
        executeBindingsOn(editConnectionInclude);
    }
    /**
     * Routes clicks by source id: 1 is toolbar navigation, 2 the instructions header, 3 the
     * connection header, 4 the connect button and 5 the new-connection FAB.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.meltaren.settings.ConnectionSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // An id outside 1 to 5 matches no case and the click is dropped.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNavigationClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onInstructionsHeaderClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onConnectionHeaderClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onConnectClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNewConnectionClick();
                }
                break;
            }
        }
        return;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): instructionsInclude
        flag 1 (0x2L): viewModel.canClickAddConnectionFab
        flag 2 (0x4L): viewModel.currentConnectionIP
        flag 3 (0x8L): editConnectionInclude
        flag 4 (0x10L): viewModel.canClickConnectionHeader
        flag 5 (0x20L): connectionViewModel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
