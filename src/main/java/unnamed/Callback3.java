package unnamed;

/**
 * An action run later without arguments, e.g. once a permission is granted or denied.
 */
public interface Callback3 {
    void call();
}
