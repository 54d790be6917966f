package androidx.databinding;

/**
 * The component that generated bindings receive. Every binding adapter of this app is a static
 * method (BaseAdapter's companion functions and the library adapters), so no adapter instance has
 * to be supplied and the interface declares no getters.
 */
public interface DataBindingComponent {
}
