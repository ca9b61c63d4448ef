package unnamed

/** The chat list's item animator: the one that animates changed rows. */
typealias ChatItemAnimator = AnimateChangesItemAnimator
