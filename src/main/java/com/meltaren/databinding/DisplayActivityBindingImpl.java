/*
 * Concrete binding for activity_display that connects a DisplayViewModel, a DrawerViewModel and a
 * LiveLayoutListViewModel to the views and to five include bindings. mDirtyFlags tracks ten inputs
 * as bits: four LiveData values of the view model, two include bindings, the three variables and a
 * full-refresh bit. The setters and onFieldChange only set bits and request a rebind.
 * executeBindings then takes and clears the bits, re-reads and re-registers the affected LiveData,
 * pushes values into the includes and finally runs their bindings. Invalidation, pending checks
 * and the lifecycle owner are all forwarded to every include, so the tree behaves as one binding.
 */
package com.meltaren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.BR;
import app.databinding.callback.CallbackClickListener;

import com.meltaren.R;
import com.meltaren.display.DisplayViewModel;
import com.meltaren.display.drawer.DrawerViewModel;
import com.meltaren.display.livelayout.LiveLayoutListViewModel;

import io.codetail.widget.RevealFrameLayout;

public class DisplayActivityBindingImpl extends DisplayActivityBinding implements CallbackClickListener.ClickCallback {

    // Includes
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // with view ID mapping
    private static final SparseIntArray sViewsWithIds;

    static {
        // 13 is the total number of binding slots, 0 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The three includes sit under the root view in slot 0 and fill slots 6, 7 and 8; the
        // names, slots and layouts are matched by position in the arrays.
        sIncludes.setIncludes(
                0
                , new String[]{"include_offline", "include_configuration_required", "include_live_connection_error"}
                , new int[]{6, 7, 8}
                , new int[]{R.layout.include_offline,
                R.layout.include_configuration_required,
                R.layout.include_live_connection_error});
        // The drawer include sits under slot 4, the drawer reveal layout, and fills slot 9; the
        // live-layouts include below sits under slot 5 and fills slot 10.
        sIncludes.setIncludes(
                4
                , new String[]{"include_drawer"}
                , new int[]{9}
                , new int[]{R.layout.include_drawer});
        sIncludes.setIncludes(
                5
                , new String[]{"include_live_layouts"}
                , new int[]{10}
                , new int[]{R.layout.include_live_layouts});
        // Views found by id take slots 11 and 12; slots 0 to 5 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.versionBreakingChangesImageView, 11);
        sViewsWithIds.put(R.id.drawerDimView, 12);
    }

    private final OfflineIncludeBinding offlineInclude;
    private final ConfigurationRequiredIncludeBinding configurationRequiredInclude;
    private final LiveConnectionErrorIncludeBinding liveConnectionErrorInclude;
    private final View.OnClickListener layoutsClickCallback;
    private final View.OnClickListener menuClickCallback;
    /**
     * Starts with every bit set and is replaced by 0x200 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public DisplayActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DisplayActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (View) bindings[12]
                , (DrawerIncludeBinding) bindings[9]
                , (RevealFrameLayout) bindings[4]
                , (FrameLayout) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (LayoutsIncludeBinding) bindings[10]
                , (RevealFrameLayout) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[11]
        );
        // These tags were only needed to find the views during mapping.
        this.drawerRevealLayout.setTag(null);
        this.fragmentContainer.setTag(null);
        this.layoutsImageView.setTag(null);
        this.liveLayoutsRevealLayout.setTag(null);
        // Slots 6 to 8 are typed only here, because the parent class has no fields for these three
        // includes.
        this.offlineInclude = (OfflineIncludeBinding) bindings[6];
        setContainedBinding(this.offlineInclude);
        this.configurationRequiredInclude = (ConfigurationRequiredIncludeBinding) bindings[7];
        setContainedBinding(this.configurationRequiredInclude);
        this.liveConnectionErrorInclude = (LiveConnectionErrorIncludeBinding) bindings[8];
        setContainedBinding(this.liveConnectionErrorInclude);
        this.menuImageView.setTag(null);
        this.parentLayout.setTag(null);
        setRootTag(root);
        // listeners
        layoutsClickCallback = new CallbackClickListener(this, 2);
        menuClickCallback = new CallbackClickListener(this, 1);
        // Must come after all five include fields are assigned, because invalidateAll calls into
        // each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask tested in executeBindings (0x317, 0x280, 0x240 and so
            // on), so a full refresh reapplies every view update.
            mDirtyFlags = 0x200L;
        }
        // Each include is also fully refreshed, so it does not keep stale state from before.
        offlineInclude.invalidateAll();
        configurationRequiredInclude.invalidateAll();
        liveConnectionErrorInclude.invalidateAll();
        drawerInclude.invalidateAll();
        liveLayoutsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending if this binding has bits set or if any one of the five includes has
        // pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (offlineInclude.hasPendingBindings()) {
            return true;
        }
        if (configurationRequiredInclude.hasPendingBindings()) {
            return true;
        }
        if (liveConnectionErrorInclude.hasPendingBindings()) {
            return true;
        }
        if (drawerInclude.hasPendingBindings()) {
            return true;
        }
        if (liveLayoutsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare; each matched id goes through its
        // setter so the dirty bit is set.
        if (BR.liveLayoutsViewModel == variableId) {
            setLiveLayoutsViewModel((LiveLayoutListViewModel) variable);
        }
        else if (BR.drawerViewModel == variableId) {
            setDrawerViewModel((DrawerViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DisplayViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDrawerViewModel(DrawerViewModel DrawerViewModel) {
        this.mDrawerViewModel = DrawerViewModel;
        synchronized (this) {
            // 0x80 meets the mask 0x280 in executeBindings, which passes the drawer view model to
            // drawerInclude.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.drawerViewModel);
        super.requestRebind();
    }

    @Override
    public void setLiveLayoutsViewModel(LiveLayoutListViewModel LiveLayoutsViewModel) {
        this.mLiveLayoutsViewModel = LiveLayoutsViewModel;
        synchronized (this) {
            // 0x40 meets the mask 0x240, which passes the value to liveLayoutsInclude.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.liveLayoutsViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DisplayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x100 is in all four LiveData masks and in 0x300, so a new view model causes all
            // four LiveData to be re-read and re-registered, and is handed to two includes.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData observers registered by this binding and by each include are tied to this
        // owner, so every include needs it as well.
        super.setLifecycleOwner(lifecycleOwner);
        offlineInclude.setLifecycleOwner(lifecycleOwner);
        configurationRequiredInclude.setLifecycleOwner(lifecycleOwner);
        liveConnectionErrorInclude.setLifecycleOwner(lifecycleOwner);
        drawerInclude.setLifecycleOwner(lifecycleOwner);
        liveLayoutsInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the id used at registration. Case 0 is configRequiredLive, 1
        // connectionStateLive, 2 hintVisibleLive, 4 settingsHintLive, 3 and 5 the includes.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelConfigRequiredLayoutVisibility((LiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelFragmentContainerVisibility((LiveData<Integer>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelOfflineLayoutVisibility((LiveData<Integer>) object, fieldId);
            }
            case 3: {
                return onChangeDrawerInclude((DrawerIncludeBinding) object, fieldId);
            }
            case 4: {
                return onChangeViewModelLiveConnectionErrorLayoutVisibility((LiveData<Integer>) object, fieldId);
            }
            case 5: {
                return onChangeLiveLayoutsInclude((LayoutsIncludeBinding) object, fieldId);
            }
        }
        // Unknown slots report no change, so no rebind follows.
        return false;
    }

    /**
     * Each handler below accepts only fieldId 0, the whole object changing, sets one bit and
     * returns true, which makes the base class schedule a rebind.
     */
    private boolean onChangeViewModelConfigRequiredLayoutVisibility(LiveData<Integer> ViewModelConfigRequiredLive, int fieldId) {

        // Other field ids return false, so they cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x1 falls in the mask 0x301, which re-reads configRequiredLive and updates
            // configurationRequiredInclude's visibility.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelFragmentContainerVisibility(LiveData<Integer> ViewModelConnectionStateLiveGetValue, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x2 falls in the mask 0x302, which re-reads connectionStateLive and sets
            // fragmentContainer's visibility.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelOfflineLayoutVisibility(LiveData<Integer> ViewModelHintVisibleLiveGetValue, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x4 falls in the mask 0x304, which re-reads hintVisibleLive and sets
            // offlineInclude's visibility.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeDrawerInclude(DrawerIncludeBinding drawerInclude, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelLiveConnectionErrorLayoutVisibility(LiveData<Integer> ViewModelSettingsHintLiveGetValue, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x10 falls in the mask 0x310, which re-reads settingsHintLive and sets
            // liveConnectionErrorInclude's visibility.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeLiveLayoutsInclude(LayoutsIncludeBinding liveLayoutsInclude, int fieldId) {

        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        com.meltaren.display.DisplayViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null view model makes either click do nothing, and any other source id is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.handleLayoutButtonClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.handleDrawerButtonClick();
                }
                break;
            }
        }
        return;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a change that arrives during this
            // pass sets new bits and causes a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelConfigRequiredLive = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelConnectionStateLiveGetValue = null;
        com.meltaren.display.DisplayViewModel viewModel = mViewModel;
        int viewModelFragmentContainerVisibility = 0;
        com.meltaren.display.livelayout.LiveLayoutListViewModel liveLayoutsViewModel = mLiveLayoutsViewModel;
        java.lang.Integer viewModelConfigRequiredLiveViewModelConfigRequiredLayoutVisibilityVIEWGONEViewVISIBLE = null;
        java.lang.Integer viewModelSettingsHintLiveGetValueViewModelLiveConnectionErrorLayoutVisibilityVIEWGONEViewVISIBLE = null;
        java.lang.Integer viewModelHintVisibleLiveGetValueViewModelOfflineLayoutVisibilityVIEWGONEViewVISIBLE = null;
        com.meltaren.display.drawer.DrawerViewModel drawerViewModel = mDrawerViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSettingsHintLiveGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHintVisibleLiveGetValue = null;

        // 0x317 covers the four LiveData bits, the view model bit and the full-refresh bit. After
        // only setDrawerViewModel, dirtyFlags is 0x80, and 0x80 & 0x317 = 0, so no LiveData is
        // read.
        if ((dirtyFlags & 0x317L) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.getConfigRequiredLive()
                            viewModelConfigRequiredLive = viewModel.getConfigRequiredLive();
                        }
                // Called even when the LiveData is null, so the observer in slot 0 is dropped when
                // there is no view model. The slot number must match the case in onFieldChange.
                updateLiveDataRegistration(0, viewModelConfigRequiredLive);



                        // A missing view model or LiveData leaves the value null, and that null is
                        // what the include receives.
                        if (viewModelConfigRequiredLive != null) {
                            // read viewModel.configRequiredLive.getValue()
                            viewModelConfigRequiredLiveViewModelConfigRequiredLayoutVisibilityVIEWGONEViewVISIBLE = viewModelConfigRequiredLive.getValue();
                        }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.getConnectionStateLive()
                            viewModelConnectionStateLiveGetValue = viewModel.getConnectionStateLive();
                        }
                // Slot 1 is the one whose changes onFieldChange turns into bit 0x2.
                updateLiveDataRegistration(1, viewModelConnectionStateLiveGetValue);



                        // read viewModel.connectionStateLive.getValue()
                        viewModelFragmentContainerVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectionStateLiveGetValue != null ? viewModelConnectionStateLiveGetValue.getValue() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.getHintVisibleLive()
                            viewModelHintVisibleLiveGetValue = viewModel.getHintVisibleLive();
                        }
                // Slot 2 is the one whose changes onFieldChange turns into bit 0x4.
                updateLiveDataRegistration(2, viewModelHintVisibleLiveGetValue);



                        if (viewModelHintVisibleLiveGetValue != null) {
                            // read viewModel.hintVisibleLive.getValue()
                            viewModelHintVisibleLiveGetValueViewModelOfflineLayoutVisibilityVIEWGONEViewVISIBLE = viewModelHintVisibleLiveGetValue.getValue();
                        }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.getSettingsHintLive()
                            viewModelSettingsHintLiveGetValue = viewModel.getSettingsHintLive();
                        }
                // Slot 4 is the one whose changes onFieldChange turns into bit 0x10.
                updateLiveDataRegistration(4, viewModelSettingsHintLiveGetValue);



                        if (viewModelSettingsHintLiveGetValue != null) {
                            // read viewModel.settingsHintLive.getValue()
                            viewModelSettingsHintLiveGetValueViewModelLiveConnectionErrorLayoutVisibilityVIEWGONEViewVISIBLE = viewModelSettingsHintLiveGetValue.getValue();
                        }
            }
        }
        // Runs on a new drawer view model or a full refresh; the include's setter marks it dirty
        // for its own pass.
        if ((dirtyFlags & 0x280L) != 0) {

            this.drawerInclude.setViewModel(drawerViewModel);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.fragmentContainer.setVisibility(viewModelFragmentContainerVisibility);
        }
        // The listener objects never change, so they are installed only on a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {

            this.layoutsImageView.setOnClickListener(layoutsClickCallback);
            this.menuImageView.setOnClickListener(menuClickCallback);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            this.liveLayoutsInclude.setViewModel(liveLayoutsViewModel);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.offlineInclude.setVisibility(viewModelHintVisibleLiveGetValueViewModelOfflineLayoutVisibilityVIEWGONEViewVISIBLE);
        }
        // Uses mask 0x300: both includes get the same view model, which they call on clicks.
        if ((dirtyFlags & 0x300L) != 0) {

            this.configurationRequiredInclude.setViewModel(viewModel);
            this.liveConnectionErrorInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.configurationRequiredInclude.setVisibility(viewModelConfigRequiredLiveViewModelConfigRequiredLayoutVisibilityVIEWGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.liveConnectionErrorInclude.setVisibility(viewModelSettingsHintLiveGetValueViewModelLiveConnectionErrorLayoutVisibilityVIEWGONEViewVISIBLE);
        }
        // Runs each include's pending bindings after the setters above have marked them, so the
        // child views show the new values in this same pass.
        executeBindingsOn(offlineInclude);
        executeBindingsOn(configurationRequiredInclude);
        executeBindingsOn(liveConnectionErrorInclude);
        executeBindingsOn(drawerInclude);
        executeBindingsOn(liveLayoutsInclude);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.configRequiredLive
        flag 1 (0x2L): viewModel.connectionStateLive
        flag 2 (0x4L): viewModel.hintVisibleLive
        flag 3 (0x8L): drawerInclude
        flag 4 (0x10L): viewModel.settingsHintLive
        flag 5 (0x20L): liveLayoutsInclude
        flag 6 (0x40L): liveLayoutsViewModel
        flag 7 (0x80L): drawerViewModel
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
