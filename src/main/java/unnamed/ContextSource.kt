package unnamed

/**
 * Something that works in a Context of its own: the base of navigators, launchers and routers.
 */
interface ContextSource
