package unnamed

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.cyvovel.application.App
import com.cyvovel.common.android.ViewUtilsKt
import com.cyvovel.component.group.groupInfo.GroupInfoActivity
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.UserInfo
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.SearchAdapter
import com.cyvovel.ui.adapter.holder.ChatMessageBaseViewHolder
import com.cyvovel.ui.adapter.holder.ChatMessageTimestampViewHolder
import com.cyvovel.ui.adapter.holder.SearchGroupViewHolder
import com.cyvovel.ui.adapter.holder.SearchMemberViewHolder
import com.cyvovel.ui.adapter.holder.SearchPageViewHolder
import com.cyvovel.ui.adapter.holder.SearchPostHeaderViewHolder
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.util.TeamColorHelper
import javax.inject.Inject

class PostViewBinder(
    resources: Resources,
    private var recyclerView: RecyclerView,
    private val activity: BaseActivity,
    private var imageContext: Any?
) {

    @Inject
    lateinit var userEmojiRouter: EmojiReactionController

    @Inject
    lateinit var appSettings: AccountTypeProvider

    private var maxBubbleHeight: Int
    private var maxBubbleWidth: Int
    private var currentUser: UserInfo?
    private var defaultButtonColor: Int
    private val appliedButtonColor: Int


    private fun bindEmojis(post: ViewPost, holder: ChatMessageBaseViewHolder, message: ChatMessage) {
        holder.emojiOffsetPlaceholder?.apply {
            ViewUtilsKt.setVisible(this, message.emojicons.isNotEmpty())
        }

        holder.emojiconsWidget?.setEmojicons(message.emojicons)
        holder.emojiconsWidget?.setOnEmojiconClickedListener(EmojiconClickListener(this, message, holder))

        // The flag is cleared as soon as it is seen, so the reaction runs on only the first bind
        // after the flag is set. Later rebinds of the same post do not run it again. The flag is
        // also cleared when the message has no emojicons, in which case no reaction runs.
        if (post.getBoolean(9)) {
            post.removeBoolean(9)

            if (message.emojicons.isNotEmpty()) {
                userEmojiRouter.reactWith(message, emoji = null, recyclerView = recyclerView, anchorView = holder.contentView)
            }
        }
    }

    fun setTimestamp(timestamp: String, viewHolder: ChatMessageTimestampViewHolder) {
        viewHolder.timestamp.text = timestamp
    }

    private fun computeScaledSize(width: Int, height: Int): Point {
        // This uses one factor for both sides so the aspect ratio stays the same and the result
        // fits both limits. It can also enlarge a small image. With limits 400x300, an 800x400
        // image gives min(0.375, 0.5) = 0.375, so 300x150. A 100x50 image gives min(6, 4) = 4, so
        // 400x200.
        val multiplier = minOf(maxBubbleHeight / height.toFloat(), maxBubbleWidth / width.toFloat())
        return Point((width * multiplier).toInt(), (height * multiplier).toInt())
    }

    private fun updateProgress(holder: ChatMessageBaseViewHolder, message: ChatMessage) {
        holder.progress?.apply {
            // Only messages that are still local show the spinning progress. Others hide it.
            if (message.local()) {
                visibility = View.VISIBLE
                setLinearProgress(false)
                spin()
            } else {
                visibility = View.GONE
            }
        }
    }

    fun bindSearchPostHeader(viewPost: ViewPost, holder: SearchPostHeaderViewHolder) {
        // This throws if the view post carries no post. The same applies to the other !! lookups
        // in the binders.
        val post = viewPost.post!!
        // The group name is shown only for posts that do not belong to a page.
        if (post.pageId().isNullOrBlank()) {
            holder.tvGroupName.text = viewPost.getCharSequence(2)
            holder.tvGroupName.setTextColor(post.groupColor())
            holder.tvGroupName.setOnClickListener(SearchPostClickListener(this, post, holder))
            holder.tvGroupName.visibility = View.VISIBLE
        } else {
            holder.tvGroupName.visibility = View.GONE
        }
        bindHeader(holder, viewPost, false)
    }

    fun bindSearchGroup(holder: SearchGroupViewHolder, viewPost: ViewPost, position: Int, adapter: SearchAdapter) {
        val group = viewPost.groupSearchData!!
        with(holder) {
            name.setTextColor(group.groupColor)
            name.text = viewPost.getCharSequence(2)
            if (TextUtils.isEmpty(viewPost.getCharSequence(4))) {
                description.visibility = View.GONE
            } else {
                description.text = viewPost.getCharSequence(4)
                description.visibility = View.VISIBLE
            }

            membersCountLayout.visibility = if (group.membersCount == 0) View.GONE else View.VISIBLE
            if (group.membersCount > 0) {
                membersCount.text = group.membersCount.toString()
            }

            // A negative feature position means the group is not featured.
            ivFeatured.visibility = if (group.pdFeaturePosition >= 0) View.VISIBLE else View.GONE

            ImageLoader.loadGroupLeftRounded(activity, group.groupAvatar, avatar)
            groupWrapper.setOnClickListener(GroupSearchClickListener(this@PostViewBinder, group))

            // A non-member who is not invited sees a disabled "applied" label when there is no
            // apply link or when they have already applied. This branch must stay ahead of the
            // apply/join branch, or that branch would also catch these cases.
            if (!group.isMember && !group.isInvited && (TextUtils.isEmpty(group.getApplyLink()) || group.alreadyApplied)) {
                action.text = activity.getString(R.string.group_label_applied)
                action.isEnabled = false
                ViewStyler.setRippleBackground(action, 0)
            } else if (!group.isMember && !group.isInvited) {
                action.isEnabled = true
                action.text = activity.getString(if (group.isPublicApply) R.string.common_apply else R.string.common_join)
                ViewStyler.setRippleBackground(action,
                        when {
                            group.isPublicApply -> defaultButtonColor
                            appSettings.isConsumer() -> appliedButtonColor
                            else -> defaultButtonColor
                        })
                action.setOnClickListener(ApplyGroupClickListener(this@PostViewBinder, group, adapter, position))
            } else {
                action.isEnabled = true
                ViewStyler.setRippleBackground(action, defaultButtonColor)
                action.text = activity.getString(R.string.group_button_go_to_group)
                action.setOnClickListener(GoToGroupClickListener(this@PostViewBinder, group))
            }
        }
    }

    private fun openGroup(data: GroupSearchData, questionsMode: Boolean = false) {
        // Members and invitees open the group directly. Everyone else gets the info screen, which
        // receives the search data and the questions-mode flag.
        if (data.isMember || data.isInvited) {
            loadGroup(data.id, GroupSelectHandler(this, data))
        } else {
            val intent = Intent(activity, GroupInfoActivity::class.java)
            intent.putExtra("group", data)
            intent.putExtra("questionsMode", questionsMode)

            startActivityForResult(intent, 512)
        }
    }

    private fun startActivityForResult(intent: Intent, requestCode: Int) {
        // The activity is started from whichever host imageContext is, so that host receives the
        // result. For any other type, or null, nothing starts.
        when (imageContext) {
            is Fragment -> (imageContext as Fragment?)?.startActivityForResult(intent, requestCode)
            is Activity -> (imageContext as Activity?)?.startActivityForResult(intent, requestCode)
        }
    }

    fun bindSearchPage(holder: SearchPageViewHolder, viewPost: ViewPost, position: Int, adapter: SearchAdapter) {
        val page = viewPost.networkPage!!

        with(holder) {
            name.text = viewPost.getCharSequence(2)
            setCheckmarkVisible(page.isVerified)

            if (TextUtils.isEmpty(viewPost.getCharSequence(4))) {
                description.visibility = View.GONE
            } else {
                description.text = viewPost.getCharSequence(4)
                description.visibility = View.VISIBLE
            }

            roundedBackground.setColor(TeamColorHelper.getTeamColor())

            ImageLoader.loadGroupLeftRounded(activity, page._links.profilePhoto.href, avatar)
            pageWrapper.setOnClickListener(PageWrapperClickListener(this@PostViewBinder, page))

            // The listener is cleared here because holders are recycled, and a follow listener
            // from an earlier row would otherwise stay on this button.
            if (page.isFollower) {
                ViewStyler.setRippleBackground(action, 0)
                action.isEnabled = false
                action.setOnClickListener(null)
                action.setText(R.string.pages_label_following)
            } else {
                ViewStyler.setRippleBackground(action, defaultButtonColor)
                action.isEnabled = true
                action.setText(R.string.pages_label_follow)
                action.setOnClickListener(FollowClickListener(this@PostViewBinder, page, adapter, position))
            }
            root.setOnClickListener(PageRootClickListener(this@PostViewBinder, page))
        }
    }


    fun bindSearchMember(holder: SearchMemberViewHolder, viewPost: ViewPost) {
        val profile = viewPost.profile!!
        with(profile) {
            with(holder) {
                // NSFW avatars go through the fallback loader instead of the real image.
                if (isUserAvatarNSFW) {
                    ImageLoader.loadAvatarFallback(imageContext, userAvatar, ivAvatar)
                } else {
                    ImageLoader.loadAvatar(imageContext, userAvatar, ivAvatar)
                }
                tvName.text = viewPost.getCharSequence(2)

                if (verified) {
                    AccountActions.showCheckmark(App.injector, tvName)
                } else {
                    AccountActions.hideCheckmark(tvName)
                }

                ivChat.visibility = if (isContact) View.VISIBLE else View.GONE
                ivChat.setOnClickListener(ProfileClickListener(this@PostViewBinder, profile))

                // The invited marker is shown only until the person becomes a contact.
                ivInvited.visibility = if (isInvited && !isContact) View.VISIBLE else View.GONE

                // Hidden for the current user's own row, for anyone already invited or in
                // contacts, and for every row on Pro accounts.
                ivAddContact.visibility = if (TextUtils.equals(currentUser?.id, profile.id) || (isInvited || isContact || appSettings.isPro())) View.GONE else View.VISIBLE
                ivAddContact.setOnClickListener(AddContactClickListener(this@PostViewBinder, profile, holder))

                bindAvatar(view, viewPost.group!!._id(), profile.id, profile.name)

                if (!TextUtils.isEmpty(viewPost.getCharSequence(3))) {
                    tvDescription.visibility = View.VISIBLE
                    tvDescription.text = viewPost.getCharSequence(3)
                } else {
                    tvDescription.visibility = View.GONE
                }
            }
        }
    }

}
