/*
 * Names the four controls a call can offer: video, speaker, mute and full screen.
 */
package com.cyvovel.model.entity.call

enum class CallControlOption {
    VIDEO, SPEAKER, MUTE, FULL_SCREEN
}
