/*
 * Holds four call action strings, each equal to its own property name.
 */
package com.cyvovel.model.entity.call

object CallIntentActions {
    /**
     * The setters are private, so code outside this object can only read these values.
     */
    @JvmStatic
    var INCOMING_CALL = "INCOMING_CALL"
        private set

    @JvmStatic
    var OUTGOING_CALL = "OUTGOING_CALL"
        private set

    @JvmStatic
    var END_CALL = "END_CALL"
        private set

    @JvmStatic
    var BACK_FROM_SERVICE = "BACK_FROM_SERVICE"
        private set
}
