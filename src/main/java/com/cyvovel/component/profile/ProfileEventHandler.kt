/*
 * Turns profile-screen events into Android navigation. route matches an event id against the
 * ProfileActions.ActionIds functions, reads that event's arguments from the data map, and then
 * starts an activity, service, dialog or photo chooser. When the current user taps their own
 * avatar or cover, a photo-source dialog opens through ProfilePhotoOptions, which keeps this
 * handler as host so its permission callbacks can reach activity. The handler keeps no state other
 * than activity.
 */
package com.cyvovel.component.profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.cyvovel.application.App
import com.cyvovel.component.group.groupInfo.GroupInfoActivity
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.avatarUploading.UploadingData
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.profile.Profile
import com.cyvovel.ui.activity.AvatarActivity
import com.cyvovel.ui.activity.FavoriteGroupSelectionActivity
import com.cyvovel.ui.activity.GroupInvitationActivity
import com.cyvovel.ui.activity.UserContactsActivity
import com.cyvovel.ui.component.publicDirectory.PublicDirectoryActivity
import com.cyvovel.ui.services.AvatarUploadingService
import unnamed.AccountActions
import unnamed.ChatThreadActions
import unnamed.GroupResults
import unnamed.ReportDialogs

open class ProfileEventHandler(val activity: ProfileActivity) : Router {

    /**
     * Addresses the composer twice, as the mailto URI and as EXTRA_EMAIL.
     */
    private fun sendEmail(email: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "message/rfc822"
        emailIntent.data = Uri.parse("mailto:$email")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))

        // If no installed app handles the intent, startActivity throws ActivityNotFoundException
        // and the request is dropped without feedback.
        try {
            activity.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            // No email app available. Ignore
        }

    }

    private fun shareProfile(profile: Profile) {
        AccountActions.blockContact(activity, profile.name, profile.id)
    }

    /**
     * Most events require their arguments: data is dereferenced with !!, and each as cast throws
     * if a value is missing or of another type. Only openGroupEvent accepts a null map, and
     * publicDirectoryEvent and showScreenEvent never read it.
     */
    override fun route(eventId: Int, data: HashMap<Int, Any>?) {

        // Branch conditions are calls checked from top to bottom, so if two ids were equal the
        // earlier branch would win; an unmatched id does nothing.
        when (eventId) {
            ProfileActions.ActionIds.avatarClickEvent() -> {
                val p = data!![ProfileActions.ActionIds.keyProfile()] as Profile
                showAvatar(p)
            }
            ProfileActions.ActionIds.coverClickEvent() -> {
                val p = data!![ProfileActions.ActionIds.keyProfile()] as Profile
                showCover(p)
            }
            ProfileActions.ActionIds.groupInvitationEvent() -> {
                GroupInvitationActivity.launch(activity,
                        data!![ProfileActions.ActionIds.keyGroupId()] as Int,
                        data[ProfileActions.ActionIds.keyUserId()] as String,
                        data[ProfileActions.ActionIds.keyUserName()] as String)
            }
            ProfileActions.ActionIds.openChatEvent() -> {
                val userId = data!![ProfileActions.ActionIds.keyUserId()] as String
                openChat(userId)
            }
            ProfileActions.ActionIds.userMenuEvent() -> {
                val anchor = data!![ProfileActions.ActionIds.keyAnchorView()] as View
                val profile = data[ProfileActions.ActionIds.keyProfile()] as Profile
                val email = data[ProfileActions.ActionIds.keyEmail()] as String
                val groupId = data[ProfileActions.ActionIds.keyGroupId()] as Int
                val groupName = data[ProfileActions.ActionIds.keyGroupName()] as String
                val isGroupMember = data[ProfileActions.ActionIds.keyGroupMember()] as Boolean
                val spamButtonEnabled = data[ProfileActions.ActionIds.keySpamEnabled()] as Boolean
                // The last argument is the negation of the stored keySpamEnabled value.
                AccountActions.showUserMenu(activity, anchor, profile, email, groupId, groupName, isGroupMember, !spamButtonEnabled)
            }
            ProfileActions.ActionIds.contactsEvent() -> {
                // For this event, and for share, open-contact-profile, avatar-upload, email and
                // phone, the value is stored under the event id itself rather than under a key id.
                val extras = data!![ProfileActions.ActionIds.contactsEvent()] as Bundle
                openContacts(extras)
            }
            ProfileActions.ActionIds.shareProfileEvent() -> {
                val profile = data!![ProfileActions.ActionIds.shareProfileEvent()] as Profile
                shareProfile(profile)
            }
            ProfileActions.ActionIds.openContactProfileEvent() -> {
                val profile = data!![ProfileActions.ActionIds.openContactProfileEvent()] as Profile
                ProfileActivity.launch(activity, ContactsGroup.getInstance(), profile.name, profile.id)
            }
            ProfileActions.ActionIds.invitationDialogEvent() -> {
                // This event reuses profile keys for group fields: keyGroupMember holds isPublic,
                // keyEmail the URL, keyUserId the name, keyUserName the avatar and keyGroupName
                // the topic.
                val groupId = data!![ProfileActions.ActionIds.keyGroupId()] as Int
                val isPublic = data[ProfileActions.ActionIds.keyGroupMember()] as Boolean
                val groupUrl = data[ProfileActions.ActionIds.keyEmail()] as String
                val groupName = data[ProfileActions.ActionIds.keyUserId()] as String
                val groupAvatar = data[ProfileActions.ActionIds.keyUserName()] as String
                val groupTopic = data[ProfileActions.ActionIds.keyGroupName()] as String
                ReportDialogs.showReportDialog(activity, groupId, isPublic, groupUrl, groupName, groupAvatar, true, groupTopic)
            }
            ProfileActions.ActionIds.openGroupEvent() -> {
                openGroupFromPublicUrl(data)
            }
            ProfileActions.ActionIds.avatarUploadEvent() -> {
                // The local data shadows the map parameter.
                val data = data!![eventId] as UploadingData
                startAvatarUpload(data)
            }
            ProfileActions.ActionIds.publicDirectoryEvent() -> {
                activity.startActivity(Intent(activity, PublicDirectoryActivity::class.java))
            }
            ProfileActions.ActionIds.emailEvent() -> {
                sendEmail(data!![ProfileActions.ActionIds.emailEvent()] as String)
            }
            ProfileActions.ActionIds.phoneEvent() -> {
                dialPhone(data!![ProfileActions.ActionIds.phoneEvent()] as String)
            }
            ProfileActions.ActionIds.showScreenEvent() -> {
                activity.show(ProfileActions.ActionIds.defaultScreen())
            }

        }
    }

    /**
     * Only the current user's own avatar opens the photo chooser; any other profile's image is
     * shown in AvatarActivity.
     */
    private fun showAvatar(profile: Profile) {
        if (profile.isCurrentUserProfile) {
            showPhotoChooser(526, 517)
        } else {
            AvatarActivity.start(activity, profile.name, profile.userAvatar)
        }
    }

    private fun showCover(profile: Profile) {
        // Cover editing also requires a non-group profile, so a group profile's cover only opens
        // AvatarActivity.
        if (profile.isCurrentUserProfile && !profile.groupProfile) {
            showPhotoChooser(536, 535)
        } else {
            AvatarActivity.start(activity, profile.name, profile.userCover)
        }
    }

    private fun openChat(userId: String) {
        ChatThreadActions.openChatThreadForUsers(activity, listOf(userId))
    }

    private fun dialPhone(phone: String) {
        // ACTION_DIAL only prefills the dialer with the tel: URI, and if no dialer exists the
        // request is ignored, as in sendEmail.
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No phone app available. Ignore
        }
    }

    private fun startAvatarUpload(data: UploadingData) {
        val intent = Intent(activity, AvatarUploadingService::class.java)
        // Because putExtra carries the UploadingData object, UploadingData must be a type an
        // Intent can hold.
        intent.putExtra("avatar_uploading_data", data)
        activity.startService(intent)
    }

    private fun openContacts(extras: Bundle) {
        val intent = Intent(activity, UserContactsActivity::class.java)
        intent.putExtras(extras)
        activity.startActivity(intent)
    }

    private fun openGroupFromPublicUrl(data: HashMap<Int, Any>?) {
        // With a null map, FavoriteGroupSelectionActivity starts for a result with request code
        // 538, which is delivered back to the activity.
        if (data == null) {
            activity.startActivityForResult(Intent(activity, FavoriteGroupSelectionActivity::class.java), 538)
        } else {
            val groupSearchData = data[ProfileActions.ActionIds.keyGroupSearchData()] as GroupSearchData
            val intent = Intent(activity, GroupInfoActivity::class.java)
            intent.putExtra("groupId", groupSearchData.publicUrlId)
            intent.putExtra("from_public_url", true)

            activity.startActivity(intent)
        }
    }

    private fun showPhotoChooser(firstActionResId: Int, secondActionResId: Int) {
        // The codes are swapped: showAvatar(526, 517) makes firstCode 517, which the gallery
        // picker uses, and secondCode 526, which the camera uses.
        GroupResults.showPhotoSourceDialog(activity, ProfilePhotoOptions(this, secondActionResId, firstActionResId))
    }
}
