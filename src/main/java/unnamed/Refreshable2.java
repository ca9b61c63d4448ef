/*
 * Contract with two no-argument operations, refresh and reset.
 */
package unnamed;

public interface Refreshable2 {
    void refresh();

    void reset();
}
