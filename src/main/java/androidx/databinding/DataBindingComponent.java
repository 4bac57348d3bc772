package androidx.databinding;

/** Empty: the binding compiler would generate it, and no layout uses binding adapters. */
public interface DataBindingComponent {
}
