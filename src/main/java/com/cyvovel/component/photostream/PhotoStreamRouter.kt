package com.cyvovel.component.photostream

/**
 * The photo stream screen in its role as the router of the stream presenters.
 */
typealias PhotoStreamRouter = PhotoStreamScreen
