/*
 * Names the eight states a call can pass through, from connecting to idle.
 */
package com.cyvovel.model.entity.call

enum class CallingState {
    CONNECTING,
    RINGING,
    NO_ANSWER,
    RECORDING_VOICE_MESSAGE,
    ACTIVE_CALL,
    ACCEPT_INCOMING_CALL,
    INCOMING_CALL,
    IDLE
}
