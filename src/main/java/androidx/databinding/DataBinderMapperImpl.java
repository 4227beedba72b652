/*
 * Supplies the app-level data-binding mapper as a merged mapper holding one child, the host
 * module's mapper, added once at construction.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates. The data-binding compiler generates it in
 * the app module; here it is kept by hand like the module mappers. It chains the app module's mapper
 * (com.bl.host), which in turn collects the com.bl.cloudstore library mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bl.host.DataBinderMapperImpl());
  }
}
