/*
 * Asks the user to confirm before a post notifies everyone, telling them how many people it will
 * reach. It also supplies the suggestion, the markup and the explanation dialog for the "everyone"
 * mention. Each notifyEveryoneFor* entry point runs onSuccess at once when no mention has userId
 * "everyone"; otherwise it picks a team, group, event or chat check. The team and event checks ask
 * MentionCountApi for a count, and the group check fetches the group from GroupRepository. All
 * three show progress, then pass the count (or Int.MAX_VALUE on error) to showWarningFor on the
 * main thread, which hides progress and hands onSuccess to MentionWarningDialog.
 */
package com.cyvovel.util.helpers.text

import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.View
import com.cyvovel.application.App
import com.cyvovel.model.entity.Mention
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.postDestination.PostDestination
import com.cyvovel.ui.component.tagsMentions.view.PostKind
import com.cyvovel.ui.dialog.MentionWarningDialog
import com.cyvovel.util.TeamColorHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.GroupRepository
import unnamed.HashTagRanges
import io.reactivex.schedulers.Schedulers
import unnamed.MentionCountApi
import unnamed.Result3

object EveryoneMentions {
    /**
     * Resolved when the object is first initialized; only checkGroupEveryone reads it.
     */
    private val mentionClient: GroupRepository = App.component.provideGroupRepository()
    /**
     * Built on the first read of mentionsClient through the AppComponentProvider initializer; only
     * the team and event checks read it.
     */
    private val mentionsClientLazy = lazy(AppComponentProvider)

    private val mentionsClient: MentionCountApi
        get() = mentionsClientLazy.value

    @JvmStatic
    fun notifyEveryoneForDestinations(mentions: List<Mention>, destinationItems: List<PostDestination>, activity: BaseActivity, onSuccess: Runnable) {
        // Only presence matters: the first mention whose userId is "everyone" is found, and none
        // of its other fields are used.
        val everyoneMention = mentions.firstOrNull { it.userId == "everyone" }
        if (everyoneMention == null) {
            // No everyone mention, nothing to confirm
            onSuccess.run()
            return
        }
        // Destination types: 0 - group, 2 - event, 1 - chat
        val groups = destinationItems.filterTo(mutableListOf(), { it.type == 0 })
        val events = destinationItems.filterTo(mutableListOf(), { it.type == 2 })
        val chats = destinationItems.filterTo(mutableListOf(), { it.type == 1 })
        // Any event destination wins, and only the first event is counted. A single group on its
        // own is checked by id, with "contacts" counted as the team. Chats on their own warn with
        // the number of chat destinations. Other mixes, such as several groups or groups plus
        // chats, get the generic warning without a count.
        when {
            events.isNotEmpty() -> checkEventEveryone(activity, events[0].id, onSuccess)
            groups.size == 1 && chats.isEmpty() -> when (groups[0].id) {
                "contacts" -> checkTeamEveryone(activity, onSuccess)
                else -> checkGroupEveryone(activity, groups[0].id, onSuccess)
            }
            // Example: three chat destinations and no groups give the chat plural for 3. An empty
            // destination list matches no branch above and reaches the generic warning below.
            chats.isNotEmpty() && groups.isEmpty() -> showWarningFor(PostKind.CHAT, chats.size, activity, onSuccess)
            else -> showWarningFor(PostKind.NONE, Int.MAX_VALUE, activity, onSuccess)
        }
    }

    @JvmStatic
    fun notifyEveryoneForPost(mentions: List<Mention>,
                              eventId: String?,
                              postId: String,
                              chatThread: ChatThread?,
                              group: Group,
                              activity: BaseActivity,
                              onSuccess: Runnable) {
        val everyoneMention = mentions.firstOrNull { it.userId == "everyone" }
        if (everyoneMention == null) {
            // No everyone mention, nothing to confirm
            onSuccess.run()
            return
        }
        when {
            // A non-empty eventId takes priority over chatThread and group; TextUtils.isEmpty also
            // covers null, so eventId!! cannot throw here.
            !TextUtils.isEmpty(eventId) -> checkEventEveryone(activity, eventId!!, onSuccess)
            else -> {
                // The post is looked up by postId; when none comes back, the group passed in is
                // checked and chatThread is ignored.
                val post = App.component.providePostDataSource().getPostById(postId).firstOrNull()
                when {
                    post != null -> when {
                        // The chat check comes before the post's group. The count is participants
                        // minus one, so a thread of 5 participants warns about 4, and a thread of
                        // 1 gives 0, which showWarningFor answers with the generic chat wording.
                        chatThread != null -> showWarningFor(PostKind.CHAT, chatThread.chatThreadParticipants.size - 1, activity, onSuccess)
                        "contacts" == post.groupId() -> checkTeamEveryone(activity, onSuccess)
                        else -> checkGroupEveryone(activity, group._id(), onSuccess)
                    }
                    else -> checkGroupEveryone(activity, group._id(), onSuccess)
                }
            }
        }
    }

    @JvmStatic
    fun notifyEveryoneForThread(mentions: List<Mention>, thread: ChatThread, activity: BaseActivity, onSuccess: Runnable) {
        val everyoneMention = mentions.firstOrNull { it.userId == "everyone" }
        if (everyoneMention == null) {
            // No everyone mention, nothing to confirm
            onSuccess.run()
            return
        }
        when {
            // Team is tested first, then group, then event, so the first true flag in that order
            // decides. Unlike notifyEveryoneForPost, the chat count here is the full participant
            // count.
            thread.isTeam() -> checkTeamEveryone(activity, onSuccess)
            thread.isGroup() -> checkGroupEveryone(activity, thread.id(), onSuccess)
            thread.isEvent() -> checkEventEveryone(activity, thread.id(), onSuccess)
            else -> // Is Chat
                showWarningFor(PostKind.CHAT, thread.chatThreadParticipants.size, activity, onSuccess)
        }
    }

    private fun checkTeamEveryone(activity: BaseActivity, onSuccess: Runnable) {
        // The progress shown here is hidden in showWarningFor, which both the success and the
        // error callbacks reach.
        activity.showProgressSafely()
        // A failed request passes Int.MAX_VALUE, which showWarningFor treats as an unknown
        // count and answers with the generic wording. A null countDto.count throws in the success
        // callback.
        val teamCountSubscription = mentionsClient.getEveryoneCountInTeam()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ countDto -> showWarningFor(PostKind.TEAM, countDto.count!!.toInt(), activity, onSuccess) },
                        { showWarningFor(PostKind.TEAM, Int.MAX_VALUE, activity, onSuccess) })
        // Kept in activity.disposables alongside the activity's other subscriptions.
        activity.disposables.add(teamCountSubscription)
    }

    private fun checkEventEveryone(activity: BaseActivity, eventId: String, onSuccess: Runnable) {
        activity.showProgressSafely()
        // The event count is the server's count of attending people.
        val eventCountSubscription = mentionsClient.getEveryoneCountInEvent(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event -> showWarningFor(PostKind.EVENT, event.count, activity, onSuccess) },
                        { showWarningFor(PostKind.EVENT, Int.MAX_VALUE, activity, onSuccess) })
        activity.disposables.add(eventCountSubscription)
    }

    private fun checkGroupEveryone(activity: BaseActivity, groupId: String, onSuccess: Runnable) {
        activity.showProgressSafely()
        // The group count comes from membersCount() of the fetched group. Errors fall back to
        // Int.MAX_VALUE, as in the other checks.
        val groupCountSubscription = mentionClient.getGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ group -> showWarningFor(PostKind.GROUP, group.membersCount(), activity, onSuccess) },
                        { showWarningFor(PostKind.GROUP, Int.MAX_VALUE, activity, onSuccess) })
        activity.disposables.add(groupCountSubscription)
    }

    /**
     * Produces the inline token for an everyone mention: userName "everyone" gives
     * "@{{m_everyone}everyone}". Any other mention yields an empty string.
     */
    @JvmStatic
    fun buildEveryoneMarkup(mention: Mention): String = if ("everyone" == mention.userId) "@{{m_" + mention.userId + "}" + mention.userName + "}" else ""

    fun addEveryoneSuggestion(result: Result3, extractor: HashTagRanges, text: String, publishTarget: PostKind, cursorPosition: Int, everyoneAllowed: Boolean): Result3 {
        if (!everyoneAllowed) {
            return result
        }
        val mentionEntity = extractor.findMentionAt(text, cursorPosition)
        // Strips both the ASCII and the fullwidth at sign, lower-cases, and accepts any prefix of
        // "everyone". "@Eve" gives "eve", a match, while "@ever1" does not. A bare "@" gives "",
        // which "everyone" starts with.
        val isRelevantPart = mentionEntity?.value
                ?.replace("@", "")
                ?.replace("＠", "")
                ?.toLowerCase()
                ?.let { "everyone".startsWith(it) }
                ?: false
        // Without a matching mention, the suggestion still appears when the text ends with "@" and
        // the cursor sits right after it, e.g. text "hi @" with cursor 4.
        if (!isRelevantPart && (!text.endsWith("@") || cursorPosition != text.length)) {
            return result
        }

        val mention = Mention().apply {
            // Any target other than the four listed, such as NONE, throws here once the prefix
            // check has passed.
            val everyoneText = when (publishTarget) {
                PostKind.CHAT -> App.context.getString(R.string.mention_popup_everyone_in_chat)
                PostKind.TEAM -> App.context.getString(R.string.mention_popup_everyone_in_team)
                PostKind.GROUP -> App.context.getString(R.string.mention_popup_everyone_in_group)
                PostKind.EVENT -> App.context.getString(R.string.mention_popup_everyone_in_event)
                else -> throw IllegalArgumentException("unsupported publish target - $publishTarget")
            }

            this.userId = "everyone"
            this.userName = "everyone"
            this.resId = R.drawable.ic_notify_everyone
            this.popupName = TextHelper.fromHtml(everyoneText, TeamColorHelper.getTeamColor())
        }

        with(result) {
            // The entry goes in at index 0 so it heads the list; a null list is replaced by a new
            // one holding only this entry.
            if (mentions == null) {
                mentions = arrayListOf(mention)
            } else {
                mentions!!.add(0, mention)
            }
        }

        return result
    }

    /**
     * Returns true after showing the explanation dialog for an everyone mention, and false for any
     * other mention. The description is resolved first, so a NONE publish target throws even for
     * ordinary mentions.
     */
    fun onEveryoneMentionClicked(view: View, mention: Mention, data: TextSupplyData): Boolean {
        val description = when (data.getPublishTarget()) {
            PostKind.CHAT -> view.context.getString(R.string.mention_description_everyone_in_chat)
            PostKind.TEAM -> view.context.getString(R.string.mention_description_everyone_in_team)
            PostKind.GROUP -> view.context.getString(R.string.mention_description_everyone_in_group)
            PostKind.EVENT -> view.context.getString(R.string.mention_description_everyone_in_event)
            else -> throw IllegalArgumentException("unsupported publish target - " + data.getPublishTarget())
        }

        if ("everyone" == mention.userId) {
            val builder = AlertDialog.Builder(view.context)
            builder.setTitle(R.string.mention_description_who_is_everyone)
            builder.setMessage(TextHelper.fromHtml(description, TeamColorHelper.getTeamColor()))
            builder.setPositiveButton(android.R.string.ok, null)
            builder.show()
            return true
        }

        return false
    }



    /**
     * Turns a count into confirmation text and shows the dialog. Counts from 1 up to Int.MAX_VALUE
     * - 1 pick the target's plural resource and format the number into it; e.g. GROUP with 12
     * gives the group plural for 12. Zero, negative counts and Int.MAX_VALUE fall back to
     * per-target wording without a number.
     */
    internal fun showWarningFor(publishTarget: PostKind, count: Int, activity: BaseActivity, onSuccess: Runnable) {
        val btnText = activity.getString(R.string.mention_notify_everyone_continue_warning)
        val text = if (count != Integer.MAX_VALUE && count > 0) {
            val quantityText = when (publishTarget) {
                PostKind.GROUP -> activity.resources.getQuantityString(R.plurals.mention_notify_n_people_in_group, count)
                PostKind.EVENT -> activity.resources.getQuantityString(R.plurals.mention_notify_n_people_in_event, count)
                PostKind.CHAT -> activity.resources.getQuantityString(R.plurals.mention_notify_n_people_in_chat, count)
                PostKind.TEAM -> activity.resources.getQuantityString(R.plurals.mention_notify_n_people_in_team, count)
                // NONE with a real count throws; notifyEveryoneForDestinations only passes NONE
                // with Int.MAX_VALUE, which takes the other branch.
                PostKind.NONE -> throw IllegalArgumentException("unsupported publish target - $publishTarget")
            }

            java.lang.String.format(quantityText, count)
        } else {
            when (publishTarget) {
                PostKind.GROUP -> activity.getString(R.string.mention_notify_everyone_in_group)
                PostKind.EVENT -> activity.getString(R.string.mention_notify_everyone_in_event)
                PostKind.CHAT -> activity.getString(R.string.mention_notify_everyone_in_chat)
                PostKind.TEAM -> activity.getString(R.string.mention_notify_everyone_in_team)
                PostKind.NONE -> activity.getString(R.string.mention_notify_everyone)
            }
        }
        activity.hideProgressSafely()
        // onSuccess goes to the dialog rather than being run here; the text is rendered from HTML
        // in the team color.
        MentionWarningDialog.show(activity.supportFragmentManager, onSuccess, btnText, TextHelper.fromHtml(text, TeamColorHelper.getTeamColor()))
    }
}
