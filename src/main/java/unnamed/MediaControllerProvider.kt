/*
 * Supplies a MediaController through one getter that takes no parameters.
 */
package unnamed

interface MediaControllerProvider {

    fun getMediaController(): MediaController

}
