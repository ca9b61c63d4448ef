package unnamed

/**
 * Marks the application class (App). Nothing calls through it.
 */
interface AppContract
