/*
 * Registers the app module's generated mapper with the merged mapper, so DataBindingUtil can
 * resolve that module's layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it merges the app's mapper
 * (net.calraria.DataBinderMapperImpl, which brings in its own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new net.calraria.DataBinderMapperImpl());
    }
}
