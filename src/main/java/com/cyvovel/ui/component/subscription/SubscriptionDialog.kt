/*
 * Shows a blocking or dismissible subscription notice built from the cached user info. show maps
 * the subscription status to a model, opens the dialog only when that model qualifies, and records
 * it in the shared showing and current fields; DismissListener resets both fields when the dialog
 * closes. dismissIfResolved later recomputes the model and closes the open dialog once it no
 * longer qualifies, for example when the status is null and the model comes back empty.
 */
package com.cyvovel.ui.component.subscription

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import unnamed.DialogHelper
import unnamed.SubscriptionPopupPrefs

class SubscriptionDialog(activity: LegacyBaseActivity, model: SubscriptionInitialModel) : Dialog(activity) {

    val host = activity

    init {
        bindModel(model)
    }

    /**
     * A cancelable dialog closes on any tap of its body and postpones the next popup as soon as it
     * is built. A non-cancelable one hides the close icon, offers logout instead and ignores back
     * presses and outside touches.
     */
    private fun bindModel(model: SubscriptionInitialModel) {
        val view = layoutInflater.inflate(R.layout.dialog_subscription, null, false)
        view.findViewById<TextView>(ViewIds.tvTitle).text = model.title
        view.findViewById<TextView>(ViewIds.tvText).text = model.text
        if (model.cancelable) {
            view.setOnClickListener(DialogDismissClickListener(this))
            SubscriptionPopupPrefs.postponePopup()
            view.findViewById<Button>(ViewIds.btnLogout).visibility = View.GONE
        } else {
            view.findViewById<ImageView>(ViewIds.btnClose).visibility = View.GONE
            view.findViewById<Button>(ViewIds.btnLogout).visibility = View.VISIBLE
            view.findViewById<Button>(ViewIds.btnLogout).setOnClickListener(LogoutClickListener(this))
            setCancelable(false)
        }
        val userInfo = UserInfoCache.getUserInfo()
        if (userInfo != null && userInfo.multipleAccounts) {
            view.findViewById<Button>(ViewIds.btnSwitchTeams).visibility = View.VISIBLE
            view.findViewById<Button>(ViewIds.btnSwitchTeams).setOnClickListener(SwitchTeamsClickListener(this))
        } else {
            view.findViewById<Button>(ViewIds.btnSwitchTeams).visibility = View.GONE
        }

        if (model.showButton) {
            view.findViewById<Button>(ViewIds.btnBuy).setOnClickListener(BuyClickListener(this))
        } else {
            view.findViewById<Button>(ViewIds.btnBuy).visibility = View.GONE
        }

        setContentView(view)
        DialogHelper.setup(this)
    }

    companion object {
        var showing: Boolean = false
        var current: SubscriptionDialog? = null

        @JvmStatic
        fun show(activity: LegacyBaseActivity) {
            val compute = SubscriptionModelMapper(UserInfoCache.getUserInfo()?.hasBillingPermissions() == true,
                    UserInfoCache.getUserInfo()?.subscriptionStatus).createModel()
            // Example: a user with billing rights and no access time left gets a non-cancelable
            // model, which opens regardless of the stored popup time. A cancelable model opens
            // only after that time has passed.
            if (compute.isDismissibleAt(SubscriptionPopupPrefs.getPopupTime())) {
                current = SubscriptionDialog(activity, compute)
                showing = true
                current?.setOnDismissListener(DismissListener)
                current?.show()
            }
        }

        @JvmStatic
        @JvmName("dismissIfResolved")
        fun dismiss() {
            if (!showing) return
            val dialog = current ?: return
            // Without cached user info the dialog stays as it is; any failure while dismissing is
            // swallowed.
            if (UserInfoCache.getUserInfo() == null) return
            val compute = SubscriptionModelMapper(UserInfoCache.getUserInfo()?.hasBillingPermissions() == true,
                    UserInfoCache.getUserInfo()?.subscriptionStatus).createModel()

            if (!compute.isDismissibleAt(SubscriptionPopupPrefs.getPopupTime())) {
                try {
                    dialog.dismiss()
                } catch (ignore: Throwable) {
                }
            }
        }
    }
}
