/*
 * One segment of split message text: plain text, a location link or a Giphy link. Each
 * single-argument constructor sets one of them and leaves the others null.
 */
package com.cyvovel.model.base

import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.LocationLink

data class TextBit(val text: String?, val locationLink: LocationLink?, val giphyLink: GiphyLink?) {
    constructor(text: String) : this(text, null, null)
    constructor(locationLink: LocationLink) : this(null, locationLink, null)
    constructor(giphyLink: GiphyLink) : this(null, null, giphyLink)
}
