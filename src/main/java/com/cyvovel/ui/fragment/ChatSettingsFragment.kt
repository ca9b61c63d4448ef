/*
 * Shows the chat settings screen for either an event or a group, taken from whichever of the
 * inherited event and group fields is set. After the activity is created, an event is bound
 * straight into the views. A group's settings are read on an io thread by a Single chain whose
 * result comes back on the main thread. The delete button leads to a confirmation dialog and then
 * to a password-based history delete. Every background chain is added to disposables, and views
 * come from findCachedViewById, whose cache is emptied in onDestroyView.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.support.v7.widget.AppCompatRadioButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import unnamed.ChatThreadStore
import unnamed.DialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.GroupLocalDataSource
import io.reactivex.schedulers.Schedulers
import unnamed.ViewStyler
import io.reactivex.Single

class ChatSettingsFragment : GroupSettingsBaseFragment() {

	// Cache of looked-up views, emptied when the view is destroyed
	private var viewCache: HashMap<Int, View?>? = null

	/**
	 * Both stores are taken from the App component in init, so they exist as soon as the fragment
	 * is constructed, before any view does.
	 */
	val chatRepository: GroupLocalDataSource
	val groupRepository: ChatThreadStore

	init {
		// The cast requires App.context to be the App instance; any other context throws
		// ClassCastException.
		val briteDatabase = (App.context as App).component.database
		chatRepository = GroupLocalDataSource(briteDatabase)

		groupRepository = (App.context as App).component.chatThreadStore
	}

	/**
	 * Binds the event or loads the group settings, whichever was passed in.
	 */
	internal fun loadTarget() {
		// The event takes precedence: when both are set the group is never loaded, and when
		// neither is set nothing is bound.
		if (event != null) {
			bindEvent(event!!)
		} else if (group != null) {
			loadGroupSettings(group!!)
		}
	}

	/**
	 * Confirms user's intention and deletes chat history.
	 */
	internal fun confirmDeleteHistory() {
		val message: String
		message = if (event != null) {
			getString(R.string.event_settings_confirmation_delete_chat_history)
		} else {
			getString(R.string.group_settings_confirmation_delete_chat_history)
		}

		// The dialog receives a listener that keeps a reference to this fragment.
		DialogHelper.show(baseActivity, message, DeleteHistoryPasswordListener(this))
	}

	/**
	 * This method and bindGroupCheckListener target the same RadioGroup, and each
	 * setOnCheckedChangeListener call replaces the previous listener, so only the most recent
	 * binding reacts to checks.
	 */
	internal fun bindCheckListener() {
		(findCachedViewById(ViewIds.rgGroupChatOptions) as RadioGroup).setOnCheckedChangeListener(GroupChatOptionListener(this))
	}

	internal fun bindGroupCheckListener() {
		(findCachedViewById(ViewIds.rgGroupChatOptions) as RadioGroup).setOnCheckedChangeListener(GroupChatCheckedListener(this))
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// loadTarget runs before the click listener is set, and both need the view from
		// onCreateView, which exists by onActivityCreated.
		loadTarget()
		(findCachedViewById(ViewIds.btnDelete) as Button).setOnClickListener(DeleteHistoryClickListener(this))
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_group_chat_settings, container, false)
		return view
	}

	override fun clearCache() {
		viewCache?.clear()
	}

	/**
	 * Looks the id up once under the root view and remembers it. Returns null when the fragment
	 * has no view, which is before onCreateView or after onDestroyView. A null result from
	 * findViewById is stored, but the next call searches again.
	 */
	fun findCachedViewById(id: Int): View? {
		if (viewCache == null) {
			viewCache = HashMap()
		}
		var cachedView = viewCache!![id]
		if (cachedView == null) {
			val rootView = view ?: return null
			cachedView = rootView.findViewById<View>(id)
			viewCache!![id] = cachedView
		}
		return cachedView
	}

	override fun onResume() {
		super.onResume()
		val activity = baseActivity
		activity?.title = getString(if (event != null) R.string.events_settings_event_chat else R.string.group_settings_text_group_chat)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Emptying the cache after the view is gone keeps later lookups from returning views of
		// the destroyed hierarchy.
		clearCache()
	}

	/**
	 * Loads settings for group.
	 *
	 * @param group - must not be `null`
	 */
	private fun loadGroupSettings(group: Group) {
		val btnDelete = findCachedViewById(ViewIds.btnDelete) as Button
		ViewStyler.setRippleBackground(btnDelete, group.groupColor())
		// The settings task runs on an io thread, and the consumer, which also receives the group,
		// runs on the main thread; FragmentErrorConsumer handles failures.
		this.disposables.add(Single.fromCallable(GroupChatSettingsTask(group))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(GroupChatSettingsConsumer(this, group),
						FragmentErrorConsumer(this)))
	}

	internal fun deleteChatHistory(password: String) {
		val baseActivity = baseActivity
		// Progress is shown before the delete starts, and the callable receives this fragment and
		// the password.
		baseActivity?.showProgressSafely()
		this.disposables.add(Single.fromCallable(DeleteChatHistoryCallable(this, password))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(DeleteHistoryResultConsumer(this),
						ThreadErrorConsumer(this)))
	}

	/**
	 * Binds views for event.
	 */
	fun bindEvent(event: Event) {
		val btnDelete = findCachedViewById(ViewIds.btnDelete) as Button
		ViewStyler.setRippleBackground(btnDelete, event.groupColor)
		(findCachedViewById(ViewIds.rbTurnOnGroupChat) as AppCompatRadioButton).setText(R.string.events_settings_event_chat_on)
		(findCachedViewById(ViewIds.rbTurnOffGroupChat) as AppCompatRadioButton).setText(R.string.events_settings_event_chat_off)
		(findCachedViewById(ViewIds.tvTitle) as TextView?)!!.setText(R.string.events_settings_event_chat)
		(findCachedViewById(ViewIds.rgGroupChatOptions) as RadioGroup).check(if (event.chatModeEnabled) R.id.rbTurnOnGroupChat else R.id.rbTurnOffGroupChat)
		(findCachedViewById(ViewIds.btnDelete) as Button).visibility = if (event.chatModeEnabled) View.VISIBLE else View.GONE
		// The listener is attached after check(), so setting the initial state from
		// event.chatModeEnabled does not fire it.
		bindCheckListener()
		(findCachedViewById(ViewIds.progressView) as LinearLayout).visibility = View.GONE
	}

	/**
	 * Updates chat mode for group.
	 *
	 * @param group           - must not be `null`
	 * @param chatModeEnabled - `true` if chat should be enabled
	 */
	internal fun updateGroupChatMode(group: Group, chatModeEnabled: Boolean) {
		this.disposables.add(Single.fromCallable(GroupChatToggleTask(this, group, chatModeEnabled))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(GroupChatToggleResultConsumer(this, chatModeEnabled),
						ErrorLogSubscriber.instance))
	}

	/**
	 * Updates chat mode for event.
	 *
	 * @param event           - must not be `null`
	 * @param chatModeEnabled - `true` if chat should be enabled
	 */
	internal fun updateEventChatMode(event: Event, chatModeEnabled: Boolean) {
		val mEvent = this.event
		// The fragment's own event is updated before the background call starts.
		mEvent?.chatModeEnabled = chatModeEnabled
		this.disposables.add(Single.fromCallable(ChatModeCallable(event, chatModeEnabled))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(ChatToggleResultConsumer(this, event, chatModeEnabled),
						ErrorLogSubscriber.instance))
	}

	/**
	 * Factory for [ChatSettingsFragment].
	 */
	companion object Factory {

		fun newGroupInstance(group: Group): ChatSettingsFragment {
			val args = Bundle()
			// The keys "group" and "Event" are case-sensitive and are the same keys that
			// EventFragment's onCreateView reads.
			args.putParcelable("group", group)
			val fragment = ChatSettingsFragment()
			fragment.arguments = args
			return fragment
		}

		fun newEventInstance(event: Event): ChatSettingsFragment {
			val args = Bundle()
			args.putParcelable("Event", event)
			val fragment = ChatSettingsFragment()
			fragment.arguments = args
			return fragment
		}

	}
}
