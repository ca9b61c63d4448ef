/*
 * Builds a WrapperPagerPresenter for GroupAlertsActivity, passing the activity in two roles and a
 * wrapper DAO from the App component.
 */
package com.cyvovel.component.wrappers.view

import com.cyvovel.application.App
import unnamed.WrapperPagerPresenter

internal class GroupAlertsPresenterFactory(private val activity: GroupAlertsActivity) : () -> WrapperPagerPresenter {
  override fun invoke(): WrapperPagerPresenter {
    val app = activity.application as App
    return WrapperPagerPresenter(activity, activity, app.component.provideWrapperDao())
  }
}
