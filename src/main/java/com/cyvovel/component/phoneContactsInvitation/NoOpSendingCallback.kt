/*
 * A send-result callback that ignores every result it receives.
 */
package com.cyvovel.component.phoneContactsInvitation

class NoOpSendingCallback : SendingCallback {

        override fun onSendResult(sendingModel: SendingModel) {
        }

}
