/*
 * Carries one PhotoStreamRouter, fixed at construction and exposed read-only.
 */
package unnamed

import com.cyvovel.component.photostream.PhotoStreamRouter

class RouterHolder(val router: PhotoStreamRouter)
