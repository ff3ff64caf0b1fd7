/*
 * Binds the edit-connection form to a ConnectionViewModel in both directions. executeBindings
 * reads the model's title, delete visibility, observable name, IP address and IP error fields, and
 * its LiveData for discovery state and enabled flags, then pushes them into the views. It
 * registers each observable in a numbered slot so that a later change arrives at onFieldChange,
 * which sets that slot's bit in mDirtyFlags and lets the next pass refresh only the affected
 * views. Text typed into the two edit fields flows back through the InverseBindingListener fields.
 * Four clicks are routed by source id to view-model actions, and all flag updates synchronize on
 * this.
 */
package com.meltaren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.BR;
import app.common.ViewBindings;
import app.connection.viewmodel.ConnectionViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meltaren.R;

import app.databinding.callback.CallbackClickListener;

public class EditConnectionIncludeBindingImpl extends EditConnectionIncludeBinding implements CallbackClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views located by id go into slots 9 to 12. The private constructor reads them as the
    // discovery progress include, a plain view, the barrier and the name input layout.
    sViewsWithIds.put(R.id.discoveryInProgressInclude, 9);
    sViewsWithIds.put(R.id.view, 10);
    sViewsWithIds.put(R.id.ipDiscoveryBarrier, 11);
    sViewsWithIds.put(R.id.nameTextInputLayout, 12);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * This is the edit text inside the IP address input. Its text and enabled state follow
   * viewModel.ipAddress and ipAddressEditTextEnabled, and typing writes back through
   * mboundView5androidTextAttrChanged.
   */
  @NonNull
  private final TextInputEditText mboundView5;

  /**
   * This is the edit text for the connection name. It follows viewModel.name and writes back
   * through mboundView7androidTextAttrChanged.
   */
  @NonNull
  private final TextInputEditText mboundView7;

  // listeners
  private final View.OnClickListener mCallback4;

  private final View.OnClickListener mCallback2;

  private final View.OnClickListener mCallback3;

  /**
   * Source ids are assigned as follows: mCallback1 is cancel, mCallback2 is check, mCallback3 is
   * the IP discovery button, and mCallback4 is delete. Each one calls _internalCallbackOnClick
   * with its id.
   */
  private final View.OnClickListener mCallback1;

  public EditConnectionIncludeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private EditConnectionIncludeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Six local fields size observer slots 0 to 5, which onFieldChange switches on and
    // executeBindings registers. Slots 1 to 8 hold the title, cancel, check, IP input layout, IP
    // edit text, discovery button, name edit text and delete views in that order; slot 0 is the
    // root.
    super(bindingComponent, root, 6
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        , (ImageView) bindings[8]
        , (View) bindings[9]
        , (TextInputLayout) bindings[4]
        , (Barrier) bindings[11]
        , (Button) bindings[6]
        , (TextInputLayout) bindings[12]
        , (View) bindings[10]
        );
    this.cancelImageView.setTag(null);
    this.checkImageView.setTag(null);
    this.connectionTitleTextView.setTag(null);
    this.deleteImageView.setTag(null);
    this.ipAddressTextInputLayout.setTag(null);
    this.ipDiscoveryButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (TextInputEditText) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (TextInputEditText) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new CallbackClickListener(this, 4);
    mCallback2 = new CallbackClickListener(this, 2);
    mCallback3 = new CallbackClickListener(this, 3);
    mCallback1 = new CallbackClickListener(this, 1);
    // Field initializers have already run by this point, so both InverseBindingListener fields
    // exist when the first pass installs the text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 7 is set, yet every read mask in executeBindings includes 0x80. A full invalidate
      // therefore re-reads every view-model value and also reattaches the listeners and text
      // watchers.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any bit counts as pending, including observer bits set by onFieldChange between passes.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.viewModel is accepted, and other ids return false. A non-null value of the wrong
    // type fails the cast.
    boolean variableSet = true;
    // 4: viewModel
    if (BR.viewModel == variableId) {
      setViewModel((ConnectionViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ConnectionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 6 is in every read mask, so a new view model makes the next pass refresh every value
      // and move every observer registration to the new model's fields. The listeners and text
      // watchers, gated by 0x80 alone, stay as they are.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot number matches the first argument of the updateRegistration or
    // updateLiveDataRegistration call in executeBindings. An unknown slot returns false and
    // schedules nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDiscoverIpAddressButtonVisibility((LiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelIpAddressError((ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelIpAddress((ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelIpAddressEditTextEnabled((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelName((ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModelIsDiscoveryInProgress((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelDiscoverIpAddressButtonVisibility(
      LiveData<Integer> ViewModelDiscoverIpAddressButtonVisibility, int fieldId) {
    // Only a whole-value notification (field id 0) marks the slot dirty; any other property id
    // returns false, so no rebind is requested. Every handler below follows this rule and sets bit
    // 1 << slot, so for example slot 4 (name) sets 0x10.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIpAddressError(
      ObservableField<java.lang.String> ViewModelIpAddressError, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIpAddress(ObservableField<java.lang.String> ViewModelIpAddress,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIpAddressEditTextEnabled(
      LiveData<Boolean> ViewModelIpAddressEditTextEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelName(ObservableField<java.lang.String> ViewModelName,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsDiscoveryInProgress(
      LiveData<Boolean> ViewModelIsDiscoveryInProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking a snapshot and clearing under the lock means a change reported during this pass sets
    // fresh bits and causes another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults remain when the view model or a field is null: null text, null Boolean,
    // false, and 0 for visibility.
    int androidxDatabindingViewDataBindingSafeUnboxViewModelDiscoverIpAddressButtonVisibility = 0;
    String viewModelIpAddressErrorGet = null;
    String viewModelIpAddressGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIpAddressEditTextEnabled = false;
    String viewModelNameGet = null;
    int ViewModelDeleteButtonVisibility = 0;
    String viewModelTitle = null;
    Boolean viewModelIsDiscoveryInProgressGetValue = null;
    LiveData<Integer> ViewModelDiscoverIpAddressButtonVisibility = null;
    ObservableField<java.lang.String> viewModelIpAddressError = null;
    ObservableField<java.lang.String> viewModelIpAddress = null;
    LiveData<Boolean> ViewModelIpAddressEditTextEnabled = null;
    ObservableField<java.lang.String> viewModelName = null;
    LiveData<Boolean> ViewModelIsDiscoveryInProgress = null;
    ConnectionViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xffL) != 0) {


      // Each read mask pairs one observer bit with 0x40 and 0x80. For example, a name change sets
      // 0x10: 0x10 & 0xd0 is non-zero, so the name block runs, while 0x10 & 0xc4 is 0, so the IP
      // address text is left alone.
      if ((dirtyFlags & 0xc1L) != 0) {

        // read viewModel.discoverIpAddressButtonVisibility()
        ViewModelDiscoverIpAddressButtonVisibility = (viewModel != null) ? viewModel.getDiscoverIpAddressButtonVisibility() : null;
        // Slot 0 ties this LiveData to onFieldChange case 0, so a new value sets bit 0x1 and
        // schedules a rebind. The call also runs when the view model is null.
        updateLiveDataRegistration(0, ViewModelDiscoverIpAddressButtonVisibility);


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.discoverIpAddressButtonVisibility())
        androidxDatabindingViewDataBindingSafeUnboxViewModelDiscoverIpAddressButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelDiscoverIpAddressButtonVisibility != null ? ViewModelDiscoverIpAddressButtonVisibility.getValue() : null);
      }
      // The title and delete visibility come from plain getters with no observer. They refresh
      // only when the view model changes or on a full invalidate.
      if (((dirtyFlags & 0xc0L) != 0)) {

        if (viewModel != null) {

          // read viewModel.deleteButtonVisibility()
          ViewModelDeleteButtonVisibility = viewModel.getDeleteButtonVisibility();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
      }
      if ((dirtyFlags & 0xc2L) != 0) {

        if (viewModel != null) {

          // read viewModel.ipAddressError
          viewModelIpAddressError = viewModel.getIpAddressError();
        }
        // Slot 1 routes changes to the IP error field to case 1; slots 2 and 4 below do the same
        // for the IP address and the name.
        updateRegistration(1, viewModelIpAddressError);


        // read viewModel.ipAddressError.get()
        viewModelIpAddressErrorGet = viewModelIpAddressError != null ? viewModelIpAddressError.get() : null;
      }
      if ((dirtyFlags & 0xc4L) != 0) {

        if (viewModel != null) {

          // read viewModel.ipAddress
          viewModelIpAddress = viewModel.getIpAddress();
        }
        updateRegistration(2, viewModelIpAddress);


        // read viewModel.ipAddress.get()
        viewModelIpAddressGet = viewModelIpAddress != null ? viewModelIpAddress.get() : null;
      }
      if ((dirtyFlags & 0xc8L) != 0) {

        if (viewModel != null) {

          // read viewModel.ipAddressEditTextEnabled()
          ViewModelIpAddressEditTextEnabled = viewModel.getIpAddressEditTextEnabled();
        }
        // A missing Boolean unboxes to false, which leaves the IP edit text disabled.
        updateLiveDataRegistration(3, ViewModelIpAddressEditTextEnabled);


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ipAddressEditTextEnabled())
        androidxDatabindingViewDataBindingSafeUnboxViewModelIpAddressEditTextEnabled = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIpAddressEditTextEnabled != null ? ViewModelIpAddressEditTextEnabled.getValue() : null);
      }
      if ((dirtyFlags & 0xd0L) != 0) {

        if (viewModel != null) {

          // read viewModel.name
          viewModelName = viewModel.getName();
        }
        updateRegistration(4, viewModelName);


        // read viewModel.name.get()
        viewModelNameGet = viewModelName != null ? viewModelName.get() : null;
      }
      if ((dirtyFlags & 0xe0L) != 0) {

        if (viewModel != null) {

          // read viewModel.isDiscoveryInProgress()
          ViewModelIsDiscoveryInProgress = viewModel.isDiscoveryInProgress();
        }
        // The value is kept as a Boolean rather than unboxed, so ViewBindings.setViewVisibility
        // receives null when the LiveData has no value.
        updateLiveDataRegistration(5, ViewModelIsDiscoveryInProgress);


        // read viewModel.isDiscoveryInProgress().getValue()
        viewModelIsDiscoveryInProgressGetValue = ViewModelIsDiscoveryInProgress != null ? ViewModelIsDiscoveryInProgress.getValue() : null;
      }
    }
    // The listeners and text watchers depend on nothing in the view model, so they are set only on
    // a full invalidate.
    if ((dirtyFlags & 0x80L) != 0) {

      this.cancelImageView.setOnClickListener(mCallback1);
      this.checkImageView.setOnClickListener(mCallback2);
      this.deleteImageView.setOnClickListener(mCallback4);
      this.ipDiscoveryButton.setOnClickListener(mCallback3);
      // The last argument installs the inverse listener, so every edit of the IP text is copied
      // into viewModel.ipAddress; the next line does the same for the name field.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
    }
    // View writes happen after all reads and use the same masks, so a view is touched only when
    // one of its inputs may have changed.
    if ((dirtyFlags & 0xc0L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectionTitleTextView, viewModelTitle);
      this.deleteImageView.setVisibility(ViewModelDeleteButtonVisibility);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

      ViewBindings.setViewVisibility(this.discoveryInProgressInclude, viewModelIsDiscoveryInProgressGetValue);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

      // A null error passed here clears the message shown on the IP address input layout.
      this.ipAddressTextInputLayout.setError(viewModelIpAddressErrorGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      this.ipDiscoveryButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelDiscoverIpAddressButtonVisibility);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      this.mboundView5.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIpAddressEditTextEnabled);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelIpAddressGet);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelNameGet);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    switch (sourceId) {
      // Source 1 is the cancel image. As in every case below, a click with no view model set is
      // ignored.
      case 1: {
        // viewModel
        ConnectionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.cancelEdit();
        }
        break;
      }
      // Source 2 is the check image.
      case 2: {
        // viewModel
        ConnectionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.saveConnection();
        }
        break;
      }
      // Source 3 is the IP discovery button.
      case 3: {
        // viewModel
        ConnectionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.discoverIpAddress();
        }
        break;
      }
      // Source 4 is the delete image.
      case 4: {
        // viewModel
        ConnectionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.deleteConnectionClick();
        }
        break;
      }
    }
  }

  /**
   * This listener is called by the text watcher attached in executeBindings. It reads the current
   * text of the IP edit text and stores it in viewModel.ipAddress.
   */
  private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.ipAddress.get()
      //         is viewModel.ipAddress.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
      // localize variables for thread safety
      // viewModel.ipAddress != null
      boolean viewModelIpAddressJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      ConnectionViewModel viewModel = mViewModel;
      // viewModel.ipAddress
      ObservableField<java.lang.String> viewModelIpAddress = null;



      // If either the view model or its ipAddress field is null, the typed text is dropped and
      // nothing is written.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModelIpAddress = viewModel.getIpAddress();

        viewModelIpAddressJavaLangObjectNull = (viewModelIpAddress) != (null);
        if (viewModelIpAddressJavaLangObjectNull) {




          viewModelIpAddress.set(((java.lang.String) callbackArg_0));
        }
      }
    }
  };
  /**
   * This works the same way for the name edit text: each change is copied into viewModel.name, and
   * the text is dropped if the model or that field is null.
   */
  private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.name.get()
      //         is viewModel.name.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
      // localize variables for thread safety
      // viewModel.name != null
      boolean viewModelNameJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      ConnectionViewModel viewModel = mViewModel;
      // viewModel.name
      ObservableField<java.lang.String> viewModelName = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModelName = viewModel.getName();

        viewModelNameJavaLangObjectNull = (viewModelName) != (null);
        if (viewModelNameJavaLangObjectNull) {




          viewModelName.set(((java.lang.String) callbackArg_0));
        }
      }
    }
  };
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.discoverIpAddressButtonVisibility()
      flag 1 (0x2L): viewModel.ipAddressError
      flag 2 (0x4L): viewModel.ipAddress
      flag 3 (0x8L): viewModel.ipAddressEditTextEnabled()
      flag 4 (0x10L): viewModel.name
      flag 5 (0x20L): viewModel.isDiscoveryInProgress()
      flag 6 (0x40L): viewModel
      flag 7 (0x80L): null
  flag mapping end*/
}
