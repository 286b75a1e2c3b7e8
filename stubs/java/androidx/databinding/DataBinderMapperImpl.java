// Stands in for the class the data-binding compiler generates in every app: DataBindingUtil's
// static initializer does `new androidx.databinding.DataBinderMapperImpl()`.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galdenor.aiminers.DataBinderMapperImpl());
  }
}
