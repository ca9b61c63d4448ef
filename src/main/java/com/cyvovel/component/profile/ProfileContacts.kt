/*
 * Builds the contact rows shown for a profile and writes an edited row's value back onto the
 * profile. buildContactItems makes one ProfileDescriptionItem per contact field, keyed by an
 * action id. applyContactEdit uses that same id to choose which profile field to set, so both
 * methods must use the same ids. Null profile fields become empty strings in the rows.
 */
package com.cyvovel.component.profile

import com.cyvovel.model.entity.GroupDescription
import com.cyvovel.model.entity.GroupQuestionItem
import com.cyvovel.model.entity.profile.Profile
import com.cyvovel.pro.R
import unnamed.ProfileDescriptionItem
import unnamed.findAndSet

class ProfileContacts {
    companion object {

        fun buildContactItems(profile: Profile, editable: Boolean): ArrayList<ProfileDescriptionItem> {
            // The email row is left out entirely in edit mode. When it is shown, it is never
            // editable and its numeric argument is 0 rather than 100.
            val emailItem = if (editable) {
                null
            } else {
                ProfileDescriptionItem(ProfileActions.ActionIds.emailId(), R.string.contacts_label_email, "",
                        profile.email ?: "", 0, false, !profile.isCurrentUserProfile)
            }

            // Phone's last flag, like email's, is true only when viewing another user's profile;
            // city, job and interests always pass false.
            val phoneItem = ProfileDescriptionItem(ProfileActions.ActionIds.phoneId(), R.string.contacts_label_phone, "",
                    profile.phone ?: "", 100, editable, !profile.isCurrentUserProfile)
            val cityItem = ProfileDescriptionItem(ProfileActions.ActionIds.cityId(), R.string.contacts_label_city, "",
                    profile.currentCity ?: "", 100, editable, false)

            val jobItem = ProfileDescriptionItem(ProfileActions.ActionIds.jobId(), R.string.contacts_label_what_i_do, "",
                    profile.job ?: "", 100, editable, false)
            val interestItem = ProfileDescriptionItem(ProfileActions.ActionIds.interestsId(), R.string.contacts_label_interests, "",
                    profile.interests ?: "", 100, editable, false)


            val result = ArrayList<ProfileDescriptionItem>()

            // The order is fixed: email (only when not editable), then phone, city, job and
            // interests. A non-editable list therefore has five rows, and an editable one has
            // four.
            emailItem?.let { result.add(it) }
            result.add(phoneItem)
            result.add(cityItem)
            result.add(jobItem)
            result.add(interestItem)
            return result
        }

        /**
         * Copies editedItem.value into the profile field chosen by editedItem.id; any id not
         * listed below is ignored and leaves the profile unchanged.
         */
        fun applyContactEdit(profile: Profile, editedItem: ProfileDescriptionItem) {
            // groupDescription is created up front, so the description and question branches below
            // can write into it without a null check.
            if (profile.groupDescription == null) {
                profile.groupDescription = GroupDescription()
            }

            val itemId = editedItem.id
            when (itemId) {
                ProfileActions.ActionIds.emailId() -> profile.email = editedItem.value
                ProfileActions.ActionIds.phoneId() -> profile.phone = editedItem.value
                ProfileActions.ActionIds.cityId() -> profile.currentCity = editedItem.value
                ProfileActions.ActionIds.jobId() -> profile.job = editedItem.value
                ProfileActions.ActionIds.interestsId() -> profile.interests = editedItem.value
                // A description edit goes to groupDescription.textPlain for group profiles and to
                // descriptionPlain for personal ones.
                ProfileActions.ActionIds.descriptionId() -> if (profile.groupProfile) {
                    profile.groupDescription.textPlain = editedItem.value
                } else {
                    profile.descriptionPlain = editedItem.value
                }
                // For a question row, the item's title holds the question text. findAndSet
                // receives a new GroupQuestionItem built from title and value, plus a predicate
                // matching that same question.
                ProfileActions.ActionIds.questionId() -> profile.groupDescription.answers.findAndSet(
                        GroupQuestionItem(editedItem.title, editedItem.value))
                { it.question == editedItem.title }
                else -> {
                }
            }
        }

    }

}
