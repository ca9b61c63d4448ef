/*
 * Five constants whose declaration order fixes their ordinals, MISSING 0 through LATEST 4.
 */
package unnamed;

public enum BackpressureStrategy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
