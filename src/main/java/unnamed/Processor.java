/*
 * Deprecated single-method hook that runs some processing with no inputs or result.
 */
package unnamed;

@Deprecated
public interface Processor {
    void process();
}
