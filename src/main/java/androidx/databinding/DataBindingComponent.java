package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler writes this interface into every app that
 * uses data binding; its getters hand out the instance binding adapters, and the app's adapters
 * are all static, so it declares none.
 */
public interface DataBindingComponent {
}
