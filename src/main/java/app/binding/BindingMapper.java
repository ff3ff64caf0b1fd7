/*
 * Maps layout ids and root-view tags to binding objects for the single layout it knows,
 * view_display_block, and maps binding variable ids to their names. getDataBinder first translates
 * the layout id through layoutIds, then checks the root view's tag before it builds a
 * DisplayBlockBindingImpl. getLayoutId goes the other way, from tag to layout id.
 * collectDependencies gives the data binding runtime one more mapper, from the library's base
 * adapters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.display.DisplayBlockBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class BindingMapper extends DataBinderMapper {


    private static final int LAYOUT_VIEWDISPLAYBLOCK = 1;

    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 means an unknown layout; that is why
     * the registered value starts at 1 and callers test for greater than 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(LayoutIds.view_display_block, LAYOUT_VIEWDISPLAYBLOCK);
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent factory, final View view, final int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch (localizedLayoutId) {
                    case LAYOUT_VIEWDISPLAYBLOCK: {
                        // A known layout whose root tag does not match throws instead of returning
                        // null, so a mis-tagged view fails at once.
                        if ("layout/view_display_block_0".equals(tag)) {
                            return new DisplayBlockBindingImpl(factory, view);
                        }
                        throw new IllegalArgumentException("The tag for view_display_block is invalid. Received: " + tag);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent factory, final View[] views, final int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // No layout is registered for multi-root binding, so this switch matches nothing
                // and the method returns null for every layout id.
                switch (localizedLayoutId) {
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/view_display_block_0".equals(tag)) {
            return LayoutIds.view_display_block;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case BindingIds._all:
                return "_all";
            case BindingIds.viewModel:
                return "viewModel";
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
