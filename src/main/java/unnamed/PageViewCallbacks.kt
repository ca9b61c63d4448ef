package unnamed

/**
 * Carries the page screen (its view contract) into the page component.
 */
class PageViewCallbacks(val view: PageViewCallback)
