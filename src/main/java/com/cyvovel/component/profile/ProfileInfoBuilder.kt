/*
 * Builds the rows of a profile's information section and routes edits back to the profile. Group
 * profiles get an optional introduction row plus question rows. Personal profiles get an optional
 * about-me row followed by the contact rows from ProfileContacts. applyEdit delegates to
 * ProfileContacts.applyContactEdit, which matches rows by the same action ids used here.
 */
package com.cyvovel.component.profile

import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.profile.Profile
import com.cyvovel.pro.R
import unnamed.ProfileDescriptionItem

class ProfileInfoBuilder {

    companion object {
    }

    fun buildItems(profile: Profile, group: Group, editable: Boolean): ArrayList<ProfileDescriptionItem> {
        val result = ArrayList<ProfileDescriptionItem>()
        if (profile.groupProfile) {
            val descriptionText = getDescriptionText(profile)
            // The introduction row appears when there is text, in edit mode, or on the user's own
            // profile. An empty introduction on the user's own profile is editable even when
            // editable is false.
            if ((descriptionText.isNotEmpty()) || editable || (profile.isCurrentUserProfile)) {
                val titleId = ProfileActions.ActionIds.descriptionId()
                val updatedEditable = editable || (descriptionText.isEmpty() && profile.isCurrentUserProfile)
                result.add(ProfileDescriptionItem(titleId, R.string.user_profile_label_group_introduction, "",
                        descriptionText, 1000, updatedEditable, false))
            }
            if (profile.isCurrentUserProfile) {
                // On the user's own profile, every question of the group gets a row, looked up by
                // exact question text; an unanswered question is editable so it can be filled in.
                group.applyQuestions.forEach { question ->
                    val answer = (profile.groupDescription?.answers?.find { it.question == question })?.answer ?: ""
                    val titleId = ProfileActions.ActionIds.questionId()
                    val updatedEditable = answer.isEmpty() || (editable)
                    result.add(ProfileDescriptionItem(titleId, 0, question, answer, 1000, updatedEditable, false))
                }
            } else if (profile.groupDescription != null) {
                profile.groupDescription?.answers?.forEach { groupQuestion ->
                    val titleId = ProfileActions.ActionIds.questionId()
                    result.add(ProfileDescriptionItem(titleId, 0, groupQuestion.question, groupQuestion.answer, 0, false,
                            false))
                }
            }
        } else {
            val descriptionText = getDescriptionText(profile)
            // Personal profiles show the about-me row only when it has text or the profile is
            // being edited.
            if (descriptionText.isNotEmpty() || editable) {
                val titleId = ProfileActions.ActionIds.descriptionId()
                result.add(ProfileDescriptionItem(titleId, R.string.contacts_label_about_me, "",
                        descriptionText, 3000, editable, false))
            }

            // Outside edit mode, contact rows with empty values are dropped. For example, a
            // profile with only a phone number shows just the phone row.
            if (editable) {
                result.addAll(ProfileContacts.buildContactItems(profile, true))
            } else {
                result.addAll(ProfileContacts.buildContactItems(profile, false)
                        .filter { it.value.isNotEmpty() })
            }
        }
        return result

    }

    fun applyEdit(profile: Profile, editedItem: ProfileDescriptionItem) {
        ProfileContacts.applyContactEdit(profile, editedItem)
    }

    /**
     * Picks the group introduction or the personal description, falling back to an empty string
     * when the chosen value is null.
     */
    private fun getDescriptionText(profile: Profile): String {
        return if (profile.groupProfile) {
            profile.groupDescription?.textPlain
        } else {
            profile.descriptionPlain
        } ?: ""
    }
}
