/*
 * Splits a message into ordered TextBits of plain text and links. extractBits finds the earliest
 * Giphy link, and the earliest location link when asked, in the text not yet consumed. It emits
 * any text before that link and then the link, cuts both off, and scans again. The helpers share
 * the mutable textToProcess and result, which extractBits resets first, so it can be called more
 * than once.
 */
package com.cyvovel.model.base

import com.cyvovel.model.entity.GiphyLink
import com.cyvovel.model.entity.LocationLink

class TextMessageData(val text: String) {
    /**
     * Tail of the text not yet consumed; link start positions are found in this string, so they
     * are relative to it.
     */
    private var textToProcess: String = text
    private var result: ArrayList<TextBit> = arrayListOf()

    private fun addGiphyLinkBit(giphyLink: GiphyLink) {
        if (giphyLink.startPosition == 0) {
            result.add(TextBit(giphyLink))
        } else {
            result.add(TextBit(textToProcess.substring(0, giphyLink.startPosition)))
            result.add(TextBit(giphyLink))
        }
        // Example: with "hi URL bye" left and a link at 3 whose URL is 3 chars, this adds "hi "
        // and the link and leaves " bye".
        textToProcess = textToProcess.removeRange(0, giphyLink.startPosition + giphyLink.originalUrl.length)
    }

    private fun addLocationLinkBit(locationLink: LocationLink) {
        if (locationLink.startPosition == 0) {
            result.add(TextBit(locationLink))
        } else {
            result.add(TextBit(textToProcess.substring(0, locationLink.startPosition)))
            result.add(TextBit(locationLink))
        }
        textToProcess = textToProcess.removeRange(0, locationLink.startPosition + locationLink.url.length)
    }

    fun extractBits(processLocationLinks: Boolean = false): List<TextBit> {
        result = arrayListOf()
        textToProcess = text

        var giphyLink = GiphyLink.getFirstMatch(textToProcess)
        var locationLink = if (processLocationLinks) LocationLink.parse(textToProcess) else null

        // With no link at all, the whole text becomes one bit, even if it is blank.
        if (giphyLink == null && locationLink == null) {
            result.add(TextBit(textToProcess))
            return result
        }

        while (giphyLink != null || locationLink != null) {
            // If there is only giphyLink
            if (giphyLink != null && locationLink == null) {
                addGiphyLinkBit(giphyLink)
            }

            // If there is only locationLink
            else if (locationLink != null && giphyLink == null) {
                addLocationLinkBit(locationLink)
            }

            // If there are both, we should select the one which starts earlier
            else if (giphyLink != null && locationLink != null) {
                if (giphyLink.startPosition < locationLink.startPosition) {
                    addGiphyLinkBit(giphyLink)
                } else if (locationLink.startPosition < giphyLink.startPosition) {
                    addLocationLinkBit(locationLink)
                }
            }

            giphyLink = GiphyLink.getFirstMatch(textToProcess)
            locationLink = if (processLocationLinks) LocationLink.parse(textToProcess) else null
        }

        // A leftover tail made only of whitespace adds no bit.
        if (textToProcess.trim().isNotEmpty()) {
            result.add(TextBit(textToProcess))
        }

        return result
    }

}
