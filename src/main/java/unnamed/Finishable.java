package unnamed;

/**
 * Interface to define finish() method
 */
interface Finishable {
    /**
     * Ends the implementer's work. Each implementer decides what a repeated call does.
     */
    void finish();
}
