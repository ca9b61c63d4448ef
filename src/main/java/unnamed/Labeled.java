/*
 * Anything that exposes a name string through getName.
 */
package unnamed;

public interface Labeled {
    String getName();
}
