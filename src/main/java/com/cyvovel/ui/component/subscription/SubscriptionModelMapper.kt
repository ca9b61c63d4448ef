/*
 * Turns the billing permission and subscription status into the dialog's model. A non-empty model
 * is produced only for expired subscriptions or expired trials. It carries admin wording and a buy
 * button when the user can pay, and it is marked cancelable while access time remains. Every other
 * case returns the default model, whose empty title keeps the dialog from showing.
 */
package com.cyvovel.ui.component.subscription

import com.cyvovel.application.App
import com.cyvovel.model.subscription.SubscriptionStatus
import com.cyvovel.pro.R

class SubscriptionModelMapper(private val hasBillingPermission: Boolean, private val subscriptionStatus: SubscriptionStatus?) {

    fun createModel(): SubscriptionInitialModel {
        val status = subscriptionStatus ?: return SubscriptionInitialModel()

        // Example: accessTimeLeft 3 gives a cancelable notice, while accessTimeLeft 0 gives a
        // blocking one.
        val cancelable: Boolean = status.accessTimeLeft > 0

        // without billing permission nothing is shown while access time is left
        if (!hasBillingPermission && cancelable) {
            return SubscriptionInitialModel()
        }

        // Reached only with billing permission or with no access time left.
        when (subscriptionStatus.statusType) {
            SubscriptionStatus.StatusType.SUBSCRIPTION_EXPIRED -> {
                val title = App.context.getString(R.string.subscription_label_title_subscription_expired)
                val text = if (hasBillingPermission) {
                    App.context.getString(R.string.subscription_label_text_subscription_expired_admin)
                } else {
                    App.context.getString(R.string.subscription_label_text_subscription_expired)
                }
                return SubscriptionInitialModel(title, text, hasBillingPermission, cancelable)
            }
            SubscriptionStatus.StatusType.TRIAL_EXPIRED -> {
                val title = App.context.getString(R.string.subscription_label_title_trial_expired)
                val text = if (hasBillingPermission) {
                    App.context.getString(R.string.subscription_label_text_trial_expired_admin)
                } else {
                    App.context.getString(R.string.subscription_label_text_trial_expired)
                }
                return SubscriptionInitialModel(title, text, hasBillingPermission, cancelable)
            }
            else -> {
            }
        }
        return SubscriptionInitialModel()
    }
}
