package com.cyvovel.ui.component.subscription

data class SubscriptionInitialModel(
    val title: String = "",
    val text: String = "",
    val showButton: Boolean = false,
    val cancelable: Boolean = false
) {
    // a model with a title is shown, a cancelable one only once its next popup time has passed
    fun isDismissibleAt(nextPopupTime: Long): Boolean {
        // With a title, cancelable and nextPopupTime 1000: true at now 2000, false at now 500;
        // non-cancelable is always true.
        return title.isNotEmpty() && (!cancelable || (nextPopupTime < System.currentTimeMillis()))
    }
}
