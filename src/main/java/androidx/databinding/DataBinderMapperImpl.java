package androidx.databinding;

/**
 * The mapper DataBindingUtil creates on first use (the binding compiler would generate it).
 * It only forwards to the app's hand-written mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gallavik.wxdt.DataBinderMapperImpl());
  }
}
