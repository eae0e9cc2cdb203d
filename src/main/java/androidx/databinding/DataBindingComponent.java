package androidx.databinding;

/**
 * The app's binding component; its layouts declare no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
