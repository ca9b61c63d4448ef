package unnamed

/**
 * Declares no members of its own; everything comes from ContextSource.
 */
interface BaseRouter : ContextSource
