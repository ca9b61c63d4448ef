package com.cyvovel.component.calling

/**
 * The participant listener base that the call presenter's video listener extends.
 */
typealias ParticipantListenerAdapter = RemoteParticipantAdapter
