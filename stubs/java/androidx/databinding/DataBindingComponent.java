// Stands in for the interface the data-binding compiler generates in every app (one getter per
// class holding instance @BindingAdapter methods; this app has none). databinding-runtime
// references it but does not ship it.
package androidx.databinding;

public interface DataBindingComponent {
}
