/*
 * Implements Callback2 without overriding anything, so only the interface's default members apply.
 */
package unnamed

class NoOpCallback : Callback2
