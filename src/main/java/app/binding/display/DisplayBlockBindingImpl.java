/*
 * Keeps the display block views in step with a DisplayViewModel by recording what changed as bits
 * in mDirtyFlags and writing only the affected views in executeBindings. setViewModel and the
 * three LiveData change handlers set bits under the object lock and ask for a rebind.
 * executeBindings then takes and clears the bits in one locked step, reads the view model's
 * visibility, model and title LiveData, re-registers observation on them and writes the views.
 * Bits 0x8 (new view model) and 0x10 (full invalidation) force every group to refresh.
 */
package app.binding.display;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.BindingIds;
import app.connection.viewmodel.DisplayViewModel;

import com.meltaren.common.models.DisplayBlock;
import com.meltaren.common.views.LiveKnobUtils;

public class DisplayBlockBindingImpl extends DisplayBlockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public DisplayBlockBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's 8 views into an array with no included layouts and no
        // extra id map, and the private constructor below picks them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DisplayBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots this binding observes: 0 for visibility, 1 for the
        // model and 2 for the title, matching onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[6]
                , (com.meltaren.common.views.LiveKnob) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.caption.setTag(null);
        this.label.setTag(null);
        this.knob.setTag(null);
        this.unit.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        this.detail.setTag(null);
        setRootTag(root);
        // invalidateAll sets only bit 0x10, replacing the initial -1, so the first pass refreshes
        // every view group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, and a value that is not a
        // DisplayViewModel makes the cast throw ClassCastException.
        if (BindingIds.viewModel == variableId) {
            setViewModel((DisplayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DisplayViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in every refresh mask in executeBindings, so a new view model, or null,
            // makes the next pass re-read all three LiveData values and rewire observation.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateLiveDataRegistration, so slot 0 maps to bit
        // 0x1, slot 1 to 0x2 and slot 2 to 0x4; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeVisibility((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeModel((LiveData<DisplayBlock>) object, fieldId);
            case 2:
                return onChangeTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibility(LiveData<Integer> VisibilityLiveData, int fieldId) {
        // Only a whole-value change, id _all, marks the visibility dirty and returns true; any
        // other field id returns false and leaves the flags unchanged.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(LiveData<DisplayBlock> ModelLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> TitleLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the same lock means a change that arrives while
        // views are being written sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DisplayViewModel viewModel = this.viewModel;
        int visibility = 0;
        LiveData<Integer> visibilityLiveData = null;
        LiveData<DisplayBlock> modelLiveData = null;
        DisplayBlock model = null;
        String deviceName = null;
        String displayValue = null;
        String paramName = null;
        String trackName = null;
        boolean enabled = false;
        float modelMinimum = 0f;
        float value = 0f;
        float modelMaximum = 0f;
        LiveData<String> titleLiveData = null;
        String titleValue = null;

        // Each inner mask combines one value's bit with 0x8 and 0x10: 0x19 for visibility, 0x1a
        // for the model, 0x1c for the title. For example, a title change alone sets 0x4, which
        // passes only 0x1c, so only the detail text is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getVisibility()
                    visibilityLiveData = viewModel.getVisibility();
                }
                updateLiveDataRegistration(0, visibilityLiveData);

                // read viewModel.getVisibility().getValue()
                visibility = ViewDataBinding.safeUnbox(visibilityLiveData != null ? visibilityLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getModel()
                    modelLiveData = viewModel.getModel();
                }
                updateLiveDataRegistration(1, modelLiveData);

                if (modelLiveData != null) {
                    // read viewModel.getModel().getValue()
                    model = modelLiveData.getValue();
                }

                // With no model the texts are set to null, and the knob gets value, minimum and
                // maximum 0 and is made inactive.
                if (model != null) {
                    trackName = model.getTrackName();
                    value = model.getValue();
                    deviceName = model.getDeviceName();
                    modelMaximum = model.getMax();
                    enabled = model.getEnabled();
                    displayValue = model.getDisplayValue();
                    modelMinimum = model.getMin();
                    paramName = model.getParamName();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    titleLiveData = viewModel.getTitle();
                }
                updateLiveDataRegistration(2, titleLiveData);

                if (titleLiveData != null) {
                    // read viewModel.getTitle().getValue()
                    titleValue = titleLiveData.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.label, deviceName);
            LiveKnobUtils.setKnobActive(this.knob, enabled);
            LiveKnobUtils.setKnobValue(this.knob, value, modelMinimum, modelMaximum);
            TextViewBindingAdapter.setText(this.unit, displayValue);
            TextViewBindingAdapter.setText(this.title, paramName);
            TextViewBindingAdapter.setText(this.subtitle, trackName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.label.setVisibility(visibility);
            this.caption.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.detail, titleValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.visibility
        flag 1 (0x2L): viewModel.model
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
