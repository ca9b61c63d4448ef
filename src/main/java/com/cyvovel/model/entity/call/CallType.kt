/*
 * Tells apart the two kinds of call: voice and video.
 */
package com.cyvovel.model.entity.call

enum class CallType {
    VOICE, VIDEO
}
