/*
 * Renders a user profile as a vertical layout driven by integer action ids. The presenter calls
 * show with an id and an optional model, whose metadata carries that id's value, and the view
 * updates one widget. User input goes back through onTextChanged and onFieldClicked to the
 * presenter's handleAction, while the click and toggle listeners are helper classes given this
 * view. The avatar, cover and faded-cover loads and loadImage are skipped while glideContext is
 * null, so it must be set before those ids arrive.
 */
package com.cyvovel.component.profile

import android.content.Context
import android.graphics.Typeface
import android.support.v4.app.Fragment
import android.support.v7.widget.SwitchCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cyvovel.common.android.clickWithDebounce
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.view_user_profile.view.*
import unnamed.ProfileDescriptionItem
import unnamed.UserNameDecorator

/**
 * Implements the screen, text-change and field-click callbacks in one class, so child views can be
 * bound with this view as both listeners.
 */
class UserProfileView : LinearLayout, ProfileScreen, TextChangeListener, FieldClickListener {

    /**
     * Host fragment for image loading; the NSFW loads pass it on even when null.
     */
    var glideContext: Fragment? = null
    /**
     * Receives text edits and field clicks through handleAction.
     */
    val presenter: ProfileViewPresenter

    /**
     * Views are inflated and positioned first because the listeners attach to the inflated
     * children.
     */
    constructor(context: Context?, presenter: ProfileViewPresenter) : super(context) {
        this.presenter = presenter
        setupViews()
        bindListeners()
    }

    private fun bindListeners() {
        layoutShowPosts.setOnClickListener(ShowPostsToggleListener(this))
        layoutSeePosts.setOnClickListener(SeePostsToggleListener(this))
        userAvatar.clickWithDebounce(ContactEditAction(this))
        imageBackground.clickWithDebounce(ProfileFeedActionProvider(this))
        rejectContact.setOnClickListener(ProfileFeedActionClickListener2(this))
        acceptContact.setOnClickListener(ProfileFeedActionClickListener(this))
        reportContact.setOnClickListener(ProfileFeedActionClickListener3(this))
        nsfw.setOnClickListener(NoOpClickListenerA)
        nsfwCover.setOnClickListener(NoOpClickListenerB)
    }

    /**
     * The pair holds the inviter name (first) and the invite time in epoch milliseconds (second),
     * formatted as day.month.year in the default locale.
     */
    private fun setInvitedOn(invitedMetadata: Pair<String, Long>) {
        val format = SimpleDateFormat("d.MM.yyyy", Locale.getDefault())
        val date = format.format(Date(invitedMetadata.second))
        val invitedText = resources.getString(R.string.pro_guests_invited_by, date, invitedMetadata.first)
        val spannable = SpannableString(invitedText)
        // The bold range runs from the first occurrence of the name in the formatted text to that
        // index plus the name's length.
        spannable.setSpan(StyleSpan(Typeface.BOLD), spannable.indexOf(invitedMetadata.first),
                spannable.indexOf(invitedMetadata.first) + invitedMetadata.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        memberSince.text = spannable
        memberSince.visibility = View.VISIBLE
    }

    /**
     * The registration time is epoch milliseconds, shown as full month name and year in the
     * default locale.
     */
    private fun setRegisteredAt(registeredAtDate: Long) {
        memberSince.visibility = View.VISIBLE
        memberSince.text = resources.getString(R.string.user_profile_label_member_since,
                SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(Date(registeredAtDate)))
    }

    private fun setupModel(model: ProfileModel) {
        actionsView.setActions(this, model.actionItems)
        descriptionView.bind(this, this, model.profileItems)
        statusView.bind(this, this, model.statusItems)
        // This check comes after binding, so it sees whatever visibility the status bind left, and
        // the fade shows only when statuses are not visible.
        if (statusView.visibility == View.VISIBLE) {
            fadeView.visibility = View.GONE
        } else {
            fadeView.visibility = View.VISIBLE
        }
    }

    /**
     * Ids that carry data need a non-null model whose metadata is a String, Long or Pair as the
     * branch expects; a null model throws, and a wrong type fails the cast. Ids that match no
     * branch are ignored.
     */
    override fun show(actionId: Int, model: ProfileModel?) {
        when (actionId) {
            ActionIds.hideChangePictureFab() -> fabChangePicture.hide()
            ActionIds.hideChangeCoverFab() -> fabChangeCover.hide()
            ActionIds.showChangePictureFab() -> fabChangePicture.show()
            ActionIds.userName() -> tvUserName.text = model!!.metadata as String
            ActionIds.registeredAt() -> setRegisteredAt(model!!.metadata as Long)
            ActionIds.invitedBy() -> setInvitedOn(model!!.metadata as Pair<String, Long>)
            ActionIds.showChangeCoverFab() -> fabChangeCover.show()
            ActionIds.avatar() -> {
                glideContext?.let {
                    ImageLoader.loadAvatar(it, model!!.metadata as String, userAvatar)
                }
            }
            ActionIds.nsfwAvatar() -> {
                nsfw.visibility = View.VISIBLE
                // Unlike the avatar branch, this load also runs when glideContext is null.
                ImageLoader.loadAvatarFallback(glideContext,
                        model!!.metadata as String, blurredUserAvatar)
            }
            ActionIds.cover() -> {
                glideContext?.let {
                    ImageLoader.loadContext(it.context, model!!.metadata as String, imageBackground)
                }
            }
            ActionIds.nsfwCover() -> {
                nsfwCover.visibility = View.VISIBLE
                ImageLoader.loadContextSmall(glideContext?.context,
                        model!!.metadata as String, blurredImageBackground)
            }
            ActionIds.nsfwTimeline() -> {
                nSFWTimeline.visibility = View.VISIBLE
                // The dismiss listener is attached only once this id has been shown.
                viewTimeline.setOnClickListener(NsfwBannerDismissListener(this))
            }
            ActionIds.fadedCover() -> {
                glideContext?.let {
                    ImageLoader.loadContextWithFade(it.context, model!!.metadata as String, imageBackground)
                }
            }
            ActionIds.accountDeactivated() -> {
                accountDeactivatedLabel.visibility = View.VISIBLE
            }
            ActionIds.showInvitationPanel() -> {
                invitationActionPanel.visibility = View.VISIBLE
            }
            ActionIds.showContactPrivacySettings() -> {
                contactPrivacySettings.visibility = View.VISIBLE
            }
            ActionIds.hideInvitationPanel() -> {
                invitationActionPanel.visibility = View.GONE
            }
            ActionIds.hideContactPrivacySettings() -> {
                contactPrivacySettings.visibility = View.GONE
            }
            ActionIds.seePostsSetting() -> {
                // Metadata is a Boolean in text form, and toBoolean gives true only for "true" in
                // any case, so any other text unchecks the switch.
                bindSwitch(swSeePosts, ActionIds.toggleSeePosts(), (model!!.metadata!! as String).toBoolean())
            }
            ActionIds.showPostsSetting() -> {
                bindSwitch(swShowPosts, ActionIds.toggleShowPosts(), (model!!.metadata!! as String).toBoolean())
            }
            ActionIds.model() -> setupModel(model!!)
            ActionIds.decorateUserName() -> UserNameDecorator.decorate(context, tvUserName)
            ActionIds.guestUserFtue() -> guestUserFtue.visibility = View.VISIBLE
        }
    }

    /**
     * The field id becomes the item id, a null old value becomes an empty title, and the new value
     * is trimmed, so " Bio " is sent as "Bio".
     */
    override fun onTextChanged(actionId: Int, oldValue: String?, newValue: String) {
        presenter.handleAction(ActionIds.editDescription(), ProfileDescriptionItem(id = actionId, title = oldValue
                ?: "", value = newValue.trim()))
    }

    override fun onFieldClicked(actionId: Int, field: Any?) {
        presenter.handleAction(actionId, field)
    }

    fun loadImage(actionId: Int, url: String) {
        glideContext?.let {
            val fixedUrl = if (url.startsWith("file://")) url else "file://$url"
            if (actionId == ActionIds.avatar()) {
                ImageLoader.loadAvatar(it, fixedUrl, userAvatar)
            } else {
                ImageLoader.loadContext(it.context, fixedUrl, imageBackground)
            }
        }
    }

    private fun bindSwitch(sw: SwitchCompat, actionId: Int, checked: Boolean) {
        // Detaching the listener before setting the state keeps this programmatic change from
        // triggering it; it is reattached afterwards for user toggles.
        sw.setOnCheckedChangeListener(null)
        sw.isChecked = checked
        sw.setOnCheckedChangeListener(ProfileCheckedChangeListener(this, actionId))
    }

    private fun setupViews() {
        inflate(context, R.layout.view_user_profile, this)
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // All three margins are offsets from the cover height. With a 200px cover and a 40px
        // overlap, the info block starts at 160px, overlapping the cover. The cover FAB sits an
        // extra-large margin above the cover's bottom, and the picture FAB a huge margin below it.
        val coverHeight = resources.getDimensionPixelSize(R.dimen.cover_image_height)
        val profileInfoLp = mainInfoLayout.layoutParams as ViewGroup.MarginLayoutParams
        profileInfoLp.topMargin = coverHeight - resources.getDimensionPixelSize(R.dimen.profile_avatar_cover_overlapping_height)

        val changeBgFabLp = fabChangeCover.layoutParams as ViewGroup.MarginLayoutParams
        changeBgFabLp.topMargin = coverHeight - resources.getDimensionPixelSize(R.dimen.dimen_extra_larger)

        val changeAvatarFabLp = fabChangePicture.layoutParams as ViewGroup.MarginLayoutParams
        changeAvatarFabLp.topMargin = coverHeight + resources.getDimensionPixelSize(R.dimen.dimen_huge)
    }

    override fun setUserId(userId: String) {
        // Delegates to the interface default, which does nothing.
        super.setUserId(userId)
    }
}
