/*
 * Holds a single process-wide mutable flag in a static field that any code can read or change.
 */
package unnamed;

public class Settings2 {
    public static boolean enabled;
}
