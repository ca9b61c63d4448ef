/*
 * Marks a ContextSource as a feed source without adding members.
 */
package unnamed

interface FeedSource : ContextSource
