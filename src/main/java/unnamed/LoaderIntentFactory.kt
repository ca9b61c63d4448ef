package unnamed

/** Builds the extras of a LoaderActivity intent that opens a post or comment from a notification. */
interface LoaderIntentFactory
