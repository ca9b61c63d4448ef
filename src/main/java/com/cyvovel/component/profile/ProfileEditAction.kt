/*
 * Chooses between two presenter calls when invoked.
 */
package com.cyvovel.component.profile

import android.text.TextUtils

class ProfileEditAction(private val presenter: ProfilePresenter, private val isPublic: Boolean) : () -> Unit {

   override fun invoke() {
      // TextUtils.isEmpty treats null and an empty string alike, and either one leads to
      // applyVisibility with isPublic. Any other id makes the action leave the group and ignore
      // isPublic.
      if (TextUtils.isEmpty(presenter.groupApplicationId)) {
         presenter.applyVisibility(isPublic)
      } else {
         presenter.leaveGroup()
      }
   }
}
