/*
 * Registers the app's AppDataBinderMapper in the merged mapper when it is constructed, so lookups
 * for the app's layouts go through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: merges the app's mapper, which brings in the data binding
 * adapters' mapper and app.binding.BindingMapper as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.AppDataBinderMapper());
    }
}
