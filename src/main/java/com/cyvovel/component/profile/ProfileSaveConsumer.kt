/*
 * On each Unit signal, reloads the presenter's invitation by name and then reports the response
 * captured at construction.
 */
package com.cyvovel.component.profile

import unnamed.ApiResponse
import io.reactivex.functions.Consumer
import unnamed.InvitationDbHelper

class ProfileSaveConsumer<T>(private val presenter: ProfilePresenter, private val name: String, private val request: ApiResponse<*>) : Consumer<Unit> {

   override fun accept(unit: Unit) {
      // This assignment comes first, so onProfileSaved already sees the invitation looked up by
      // name.
      presenter.invitation = InvitationDbHelper.findById(name)
      presenter.onProfileSaved(request)
   }
}
