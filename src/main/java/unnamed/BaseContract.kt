package unnamed

/**
 * The base of the MVP contracts: marks a view or callback type of a screen.
 */
interface BaseContract
