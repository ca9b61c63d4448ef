/*
 * Wraps a ContactsSettingsActivity as an RxJava Action that, when run, starts contact import
 * through ContactInvitationHelper.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Action
import unnamed.ContactInvitationHelper

internal class ContactsSettingsRefresher(activity: ContactsSettingsActivity) : Action {
  private val activity: ContactsSettingsActivity
  override fun run() {
    ContactInvitationHelper.runContactImport(activity)
  }

  init {
    this.activity = activity
  }
}
