package unnamed

/** The name the contact invitations list uses for SpacingItemDecoration. */
typealias SpacingDecoration = SpacingItemDecoration
