/*
 * Single check that reports readiness as a boolean.
 */
package unnamed;

interface ReadyCheck {
    boolean isReady();
}
