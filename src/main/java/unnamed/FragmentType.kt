/*
 * Lists the three fragment kinds: feed, about and photos.
 */
package unnamed

enum class FragmentType {
    FEED, ABOUT, PHOTOS
}
