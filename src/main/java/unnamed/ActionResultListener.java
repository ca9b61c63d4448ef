package unnamed;

/**
 * Result of a join or apply request: whether it succeeded, and the list position the caller
 * passed in (0 when none).
 */
public interface ActionResultListener {
    void onResult(boolean success, int position);
}
