package android.databinding;

/**
 * Stand-in for the data-binding component interface that the data-binding compiler generates per
 * app (not served in the 1.x library): the app declares no binding adapters needing instances.
 */
public interface DataBindingComponent {
}
