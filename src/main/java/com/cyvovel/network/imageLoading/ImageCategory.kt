/*
 * Lists image categories, each with a two-letter code that toString returns in place of the
 * constant's name, so string templates emit the code.
 */
package com.cyvovel.network.imageLoading

enum class ImageCategory(private val code: String) {
    POST("pt"),
    COMMENT("cm"),
    GROUP_CHAT("gc"),
    CHAT("pm"),
    USER_PROFILE("up"),
    GROUP_MAIN("gp"),
    EVENT("ev"),
    ADDITIONAL_DISCUSS("ds"),
    USER_PROFILE_COVER("uc"),
    VIDEO("vd"),
    EVENTS("ep"),
    PAGE_PROFILE("pp"),
    PAGE_COVER("pc");

    override fun toString(): String {
        return code
    }

    companion object
}
