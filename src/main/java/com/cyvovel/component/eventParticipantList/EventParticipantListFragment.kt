/*
 * Shows an event's participants as a paged RecyclerView list, with pull-to-refresh, a retry footer
 * and a per-row options menu. The first page comes from repository.search, and later pages come
 * from repository.loadMore. loadMore runs only after the scroll observable emits into
 * ParticipantCountObserver. Each of the three subscribing methods clears the shared disposables
 * first, so only the latest request or scroll subscription stays alive. First-load errors show a
 * no-internet dialog or a generic error, while later-page errors switch the footer to retry.
 */
package com.cyvovel.component.eventParticipantList

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.model.EventParticipant
import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import kotlinx.android.synthetic.main.fragment_list.*
import unnamed.DialogHelper
import unnamed.DisposableFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.HeaderFooterAdapter
import io.reactivex.schedulers.Schedulers
import unnamed.NetworkError
import unnamed.OnItemClickListener

class EventParticipantListFragment : DisposableFragment() {
	private val dialog = NoInternetDialogFragment.create()
	internal var stateView: ListProgressView? = null

	internal val event by lazy {
		// The cast to non-null Event throws when the "Event" argument is missing, so the fragment
		// has to be built through newInstance.
		arguments?.getParcelable<Event>("Event") as Event
	}

	internal val owner by lazy(UserArgumentProvider(this))

	internal val transferOwnership: Boolean by lazy(TransferOwnershipArgument(this))

	internal val type by lazy(FragmentTypeArgument(this))

	internal val repository by lazy(ParticipantRepositoryProvider(this))

	internal val scrollListener by lazy(RecyclerHelperProvider(this))

	internal val adapter by lazy {
		val baseActivity = activity as BaseActivity
		// Falls back to false when the fragment has no arguments.
		val transferOwnership = arguments?.getBoolean("transfer_ownership") ?: false
		EventParticipantAdapter(baseActivity, transferOwnership)
	}

	internal fun loadInitialData() {
		// Clearing first drops the scroll subscription, so further scrolling cannot start a second
		// page request while this one is running.
		disposables.clear()
		disposables.add(
			repository.loadMore()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(::handleLoadingMoreResult) {
					// On failure the footer offers retry, and its click listener calls this method
					// again.
					stateView?.showRetry()
				}
		)
	}

	private fun subscribeToScroll() {
		disposables.clear()
		disposables.add(scrollListener.observable().subscribe(ParticipantCountObserver(this)))
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_list, container, false)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		run {
			savedInstanceState?.getInt("groupColor")
			adapter.setFooter(object : HeaderFooterAdapter.FooterProvider() {
				override fun createView(): View {
					// stateView is assigned only when the adapter asks for its footer, so it stays
					// null until then; that is why other methods use safe calls on it.
					stateView = ListProgressView.create(activity)
					stateView?.hideProgress()
					stateView?.setRetryClickListener(View.OnClickListener { loadInitialData() })
					return stateView!!
				}
			})
		}

		// In transfer-ownership mode, the row's options button opens the participant in the host
		// activity instead of showing the member menu.
		adapter.setOptionsListener(OnItemClickListener { v, position ->
			if (transferOwnership) {
				(activity as EventParticipantsActivity?)?.openParticipant(adapter.getParticipant(position))
			} else {
				showMemberMenu(v, position)
			}
		})

		recyclerView.layoutManager = LinearLayoutManager(activity)
		recyclerView.adapter = adapter

		// The no-internet dialog's retry shows the spinner again and restarts the first-page load.
		dialog.retryAction = {
			progressView.visibility = View.VISIBLE
			loadParticipants()
		}

		swipeRefresh.setOnRefreshListener { loadParticipants() }

		loadParticipants()
	}

	private fun handleInitialLoadingResult(participants: List<EventParticipant>) {
		swipeRefresh?.isRefreshing = false
		progressView.visibility = View.GONE

		adapter.setParticipants(participants)
		if (participants.isEmpty()) {
			tvEmpty?.visibility = View.VISIBLE
			stateView?.hideProgress()
		} else if (participants.size > 1 || owner == null) {
			subscribeToScroll()
		}
	}

	private fun handleLoadingMoreResult(participants: List<EventParticipant>) {
		adapter.addParticipants(participants)
		// An empty page marks the end: the footer progress is hidden and scrolling is not
		// re-armed, which stops paging.
		if (participants.isEmpty()) {
			ListProgressView.hideProgress(stateView)
		} else {
			subscribeToScroll()
		}
	}

	fun loadParticipants(query: String? = null) {
		// Replaces any running page load or scroll subscription; a null query requests the
		// unfiltered list.
		disposables.clear()
		disposables.add(repository.search(query)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(::handleInitialLoadingResult, ::handleInitError))
	}

	internal fun confirmRemoveParticipant(participant: EventParticipant, position: Int) {
		DialogHelper.confirm(activity,
			getString(R.string.event_text_remove_attendee_confirmation, participant.name, event.name),
			ParticipantRemoveListener(this, participant, position))
	}

	private fun showMemberMenu(v: View, position: Int) {
		val participant = adapter.getParticipant(position)

		PopupMenu(activity!!, v).run {
			menuInflater.inflate(R.menu.menu_member_options, menu)
			menu.findItem(R.id.action_make_admin).isVisible = false
			menu.findItem(R.id.action_remove_admin).isVisible = false
			// Adding a contact is hidden for existing contacts and for the signed-in user.
			menu.findItem(R.id.action_add_contact)
				.isVisible =
				!participant.isContact && !TextUtils.equals(participant.id, UserInfoCache.getUserInfo()?.id)
			// Only the event owner can remove, and only on a list that is not "Invited" and never
			// themselves; cancelling an invitation is the "Invited" counterpart.
			menu.findItem(R.id.action_remove_member).isVisible =
				event.isOwner && type != "Invited" && participant.id != UserInfoCache.getUserInfo()?.id
			menu.findItem(R.id.action_block_member).isVisible = false
			menu.findItem(R.id.action_resend_invite).isVisible = false
			menu.findItem(R.id.action_cancel_invitation).isVisible = event.isOwner && type == "Invited"
			setOnMenuItemClickListener(ParticipantMenuListener(this@EventParticipantListFragment, participant, position))
			show()
		}
	}

	private fun handleInitError(throwable: Throwable) {
		swipeRefresh?.isRefreshing = false
		val networkError = NetworkError(throwable)
		// Only a missing connection gets the retry dialog; any other error falls back to the
		// activity's generic message, and the spinner is left as is.
		if (networkError.isNoConnection()) {
			progressView.visibility = View.GONE
			dialog.show(activity?.supportFragmentManager, "")
		} else {
			(activity as BaseActivity?)?.showGenericErrorMessage(true)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object Factory {
		@JvmStatic
		fun newInstance(
			event: Event,
			type: String,
			user: ParcelableUser?,
			transferOwnership: Boolean
		): EventParticipantListFragment {
			val eventParticipantListFragment = EventParticipantListFragment()
			// The "Event" and "transfer_ownership" keys written here are the ones read directly by
			// event and adapter above.
			val bundle = Bundle()
			bundle.putParcelable("user", user)
			bundle.putParcelable("Event", event)
			bundle.putString("type", type)
			bundle.putBoolean("transfer_ownership", transferOwnership)
			eventParticipantListFragment.arguments = bundle
			return eventParticipantListFragment
		}
	}
}
