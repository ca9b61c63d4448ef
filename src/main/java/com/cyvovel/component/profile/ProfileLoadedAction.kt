/*
 * Applies a loaded profile response to the presenter and drives the view's states. Data that is
 * not a Profile is ignored. Otherwise the profile is applied first, and then the optional posting,
 * restricted and no-intent states are shown. The header state follows with the id and name items,
 * and the user id is set last.
 */
package com.cyvovel.component.profile

import android.text.TextUtils

import com.cyvovel.model.entity.initialization.CommonInitialItem
import com.cyvovel.model.entity.profile.Profile
import com.cyvovel.model.entity.session.UserInfoCache

import unnamed.ApiResponse

class ProfileLoadedAction(private val presenter: ProfilePresenter, private val result: ApiResponse<*>) : () -> Unit {

   override fun invoke() {
      // Null data also fails this check, so an empty response returns before anything is applied
      // or shown.
      if (result.data !is Profile) {
         return
      }

      presenter.applyLoadedProfile(result.data as Profile)

      // These three checks are independent, not exclusive, so one pass can show several states
      // before the header.
      if (presenter.group.canPost() && presenter.profile.isCurrentUserProfile) {
         presenter.view.show(ProfileActions.ActionIds.postingState(), ProfileModel(presenter.group))
      }

      if (presenter.group.isContacts && !TextUtils.isEmpty(presenter.profile.accessRestriction)) {
         presenter.view.show(ProfileActions.ActionIds.restrictedState())
      }

      if (presenter.intent == null) {
         presenter.view.show(ProfileActions.ActionIds.noIntentState())
      }

      presenter.view.show(ProfileActions.ActionIds.headerState(), ProfileModel(
              presenter.group,
              listOf(
                      CommonInitialItem.createItem(ProfileActions.ActionIds.userIdKey(), presenter.profile.id).apply {
                         // Enabled needs both parts to hold. The first is a normal-access account
                         // or a group that is not contacts. The second is a group, a contact, the
                         // user's own profile or a present intent. For example, a contacts group
                         // with non-normal access gives false whatever the rest is.
                         enabled = ((UserInfoCache.isNormalAccessType() || !presenter.group.isContacts)
                                 && (presenter.group.isGroup || presenter.profile.isContact || presenter.profile.isCurrentUserProfile || presenter.intent != null))
                      },
                      CommonInitialItem.createItem(ProfileActions.ActionIds.nameKey(), presenter.profile.name)
              ),
              isNsfw = presenter.isAvatarNsfwHidden()

      ))
      // Runs after the header state is shown, using the same profile id as the header item.
      presenter.view.setUserId(presenter.profile.id)
   }
}
