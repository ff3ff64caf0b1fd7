/*
 * Turns the app's Android layout resource ids into data binding objects and translates between
 * binding ids and their names. `getDataBinder` looks the resource id up in `layoutIds` to get an
 * index from 1 to 17. It then checks that the root view's tag equals the expected
 * "layout/<name>_0" string before building the matching binding class. `getLayoutId` goes the
 * other way, from a tag string to a resource id, through `InnerLayoutIdLookup`.
 * `convertBrIdToString` turns `BR` ids into property names through `InnerBrLookup`, and
 * `collectDependencies` supplies two further mappers for ids this one does not hold.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.binding.BR;
import app.binding.BindingMapper;

import com.meltaren.R;
import com.meltaren.databinding.AboutActivityBindingImpl;
import com.meltaren.databinding.AdapterItemBrowserColumnBindingImpl;
import com.meltaren.databinding.AdapterItemBrowserItemBindingImpl;
import com.meltaren.databinding.AdapterItemConnectionBindingImpl;
import com.meltaren.databinding.AdapterItemLiveLayoutBindingImpl;
import com.meltaren.databinding.BrowserFragmentBindingImpl;
import com.meltaren.databinding.ConfigurationRequiredIncludeBindingImpl;
import com.meltaren.databinding.DisplayActivityBindingImpl;
import com.meltaren.databinding.DrawerIncludeBindingImpl;
import com.meltaren.databinding.EditConnectionIncludeBindingImpl;
import com.meltaren.databinding.InstructionsIncludeBindingImpl;
import com.meltaren.databinding.LayoutsIncludeBindingImpl;
import com.meltaren.databinding.LiveConnectionErrorIncludeBindingImpl;
import com.meltaren.databinding.MidiCaptureFragmentBindingImpl;
import com.meltaren.databinding.OfflineIncludeBindingImpl;
import com.meltaren.databinding.SettingsActivityBindingImpl;
import com.meltaren.databinding.SingleKnobDisplayFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Maps a layout resource id to a small index. `SparseIntArray.get` returns 0 for a missing key,
   * so the indices start at 1 and 0 means "not one of these layouts".
   */
  private static final SparseIntArray layoutIds;

  static {
    // The capacity of 17 equals the number of entries put below, so the array needs no growth
    // while it is filled.
    layoutIds = new SparseIntArray(17);
    layoutIds.put(R.layout.activity_about, 1);
    layoutIds.put(R.layout.activity_display, 2);
    layoutIds.put(R.layout.activity_settings, 3);
    layoutIds.put(R.layout.adapter_item_browser_column, 4);
    layoutIds.put(R.layout.adapter_item_browser_item, 5);
    layoutIds.put(R.layout.adapter_item_connection, 6);
    layoutIds.put(R.layout.adapter_item_live_layout, 7);
    layoutIds.put(R.layout.fragment_browser, 8);
    layoutIds.put(R.layout.fragment_display_single_knob, 9);
    layoutIds.put(R.layout.fragment_midi_capture, 10);
    layoutIds.put(R.layout.include_configuration_required, 11);
    layoutIds.put(R.layout.include_drawer, 12);
    layoutIds.put(R.layout.include_edit_connection, 13);
    layoutIds.put(R.layout.include_instructions, 14);
    layoutIds.put(R.layout.include_live_connection_error, 15);
    layoutIds.put(R.layout.include_live_layouts, 16);
    layoutIds.put(R.layout.include_offline, 17);
  }

  /**
   * Returns null for a layout id this mapper does not know. For a known one it throws a
   * RuntimeException when the view has no tag and an IllegalArgumentException when the tag differs
   * from the expected string. For example, R.layout.fragment_browser gives index 8, and the tag
   * must then be "layout/fragment_browser_0" to get a `BrowserFragmentBindingImpl`.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so a view of another
      // layout with no tag yields null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case number must agree with the index given to that layout in the static block.
      // Adding a layout takes an entry there, a case here and a tag entry in
      // `InnerLayoutIdLookup`.
      switch(localizedLayoutId) {
        case  1: {
          // Calling `equals` on the literal lets a tag that is not a String simply fail the
          // comparison, which then reports the tag in the exception.
          if ("layout/activity_about_0".equals(tag)) {
            return new AboutActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_display_0".equals(tag)) {
            return new DisplayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_display is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/adapter_item_browser_column_0".equals(tag)) {
            return new AdapterItemBrowserColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_browser_column is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/adapter_item_browser_item_0".equals(tag)) {
            return new AdapterItemBrowserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_browser_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/adapter_item_connection_0".equals(tag)) {
            return new AdapterItemConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_connection is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/adapter_item_live_layout_0".equals(tag)) {
            return new AdapterItemLiveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_live_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_browser_0".equals(tag)) {
            return new BrowserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_display_single_knob_0".equals(tag)) {
            return new SingleKnobDisplayFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_display_single_knob is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_midi_capture_0".equals(tag)) {
            return new MidiCaptureFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_midi_capture is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/include_configuration_required_0".equals(tag)) {
            return new ConfigurationRequiredIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_configuration_required is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/include_drawer_0".equals(tag)) {
            return new DrawerIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_drawer is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/include_edit_connection_0".equals(tag)) {
            return new EditConnectionIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_edit_connection is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/include_instructions_0".equals(tag)) {
            return new InstructionsIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_instructions is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/include_live_connection_error_0".equals(tag)) {
            return new LiveConnectionErrorIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_live_connection_error is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/include_live_layouts_0".equals(tag)) {
            return new LayoutsIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_live_layouts is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/include_offline_0".equals(tag)) {
            return new OfflineIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_offline is invalid. Received: " + tag);
        }
      }
    }
    // Only index 0, an unknown layout, gets here, because every case from 1 to 17 either returns
    // or throws.
    return null;
  }

  /**
   * Returns null for a null or empty array. For a known layout it only checks that the first view
   * has a tag, throwing if it does not, and otherwise returns null in every case, since this
   * overload has no per-layout cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-absent rule from `layoutIds` decides whether the tag check runs.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view tag back to its layout resource id. A null tag returns 0 without touching the
   * map, and an unknown tag also returns 0, the same "not found" value that `layoutIds` uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map yields an Integer that is null when the key is absent, so the check must come before
    // unboxing to avoid a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * `SparseArray.get` returns null for any id not registered in `InnerBrLookup`, so callers can
   * receive null here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists two more mappers, the library's base adapter mapper and `BindingMapper`, which the
   * framework can consult for layouts and ids outside this class. The list is built afresh on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new BindingMapper());
    return result;
  }

  /**
   * A holder class whose static block runs the first time `sKeys` is used, so the id-to-name table
   * is only built when a name is first asked for.
   */
  private static class InnerBrLookup {
    /**
     * Six entries are put below, so the initial capacity fits them exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // `BR._all` is registered like any other property, so its id converts back to "_all".
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.connectionViewModel, "connectionViewModel");
      sKeys.put(BR.drawerViewModel, "drawerViewModel");
      sKeys.put(BR.liveLayoutsViewModel, "liveLayoutsViewModel");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.visibility, "visibility");
    }
  }

  /**
   * The keys here must be exactly the tag strings compared in `getDataBinder`. A mismatch would
   * make `getLayoutId` return 0 for a tag that `getDataBinder` accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Seventeen entries are put below, one per layout in `layoutIds`. With HashMap's default load
     * factor of 0.75 the table still resizes once while it is filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_display_0", R.layout.activity_display);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/adapter_item_browser_column_0", R.layout.adapter_item_browser_column);
      sKeys.put("layout/adapter_item_browser_item_0", R.layout.adapter_item_browser_item);
      sKeys.put("layout/adapter_item_connection_0", R.layout.adapter_item_connection);
      sKeys.put("layout/adapter_item_live_layout_0", R.layout.adapter_item_live_layout);
      sKeys.put("layout/fragment_browser_0", R.layout.fragment_browser);
      sKeys.put("layout/fragment_display_single_knob_0", R.layout.fragment_display_single_knob);
      sKeys.put("layout/fragment_midi_capture_0", R.layout.fragment_midi_capture);
      sKeys.put("layout/include_configuration_required_0", R.layout.include_configuration_required);
      sKeys.put("layout/include_drawer_0", R.layout.include_drawer);
      sKeys.put("layout/include_edit_connection_0", R.layout.include_edit_connection);
      sKeys.put("layout/include_instructions_0", R.layout.include_instructions);
      sKeys.put("layout/include_live_connection_error_0", R.layout.include_live_connection_error);
      sKeys.put("layout/include_live_layouts_0", R.layout.include_live_layouts);
      sKeys.put("layout/include_offline_0", R.layout.include_offline);
    }
  }
}
