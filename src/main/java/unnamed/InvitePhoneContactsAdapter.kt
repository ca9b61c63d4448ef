/*
 * Shows phone contacts for invitation as the data rows of a header/footer adapter. setContacts
 * stores the full list and shows it unfiltered. filter runs a search off the main thread, and
 * InvitationsConsumer receives its result on the main thread. Each row's invite button carries
 * that row's data as its tag and is handled by InviteClickListener.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import android.graphics.PorterDuff
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.common.android.setVisible
import com.cyvovel.component.phoneContactsInvitation.InitialDataProvider
import com.cyvovel.component.phoneContactsInvitation.InvitationRepository
import com.cyvovel.component.phoneContactsInvitation.InviteView
import com.cyvovel.component.phoneContactsInvitation.SendingCallback
import com.cyvovel.model.entity.InvitationRowData
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity

class InvitePhoneContactsAdapter(internal val activity: BaseActivity, internal val interactor: InitialDataProvider, internal val router: SendingCallback, internal val repository: InvitationRepository, internal val invitePhoneContactsView: InviteView) : HeaderFooterAdapter() {

    /**
     * contacts keeps the full list. filteredContacts is what the rows show, and its size is the
     * data item count.
     */
    internal var contacts: List<InvitationRowData> = ArrayList()
    internal var filteredContacts: List<InvitationRowData> = ArrayList()

    private val inflater by lazy(LayoutInflaterProvider(this))
    private val color by lazy(ColorLazyInitializer(this))
    private var searchDisposable: Disposable? = null

    fun isContactsEmpty(): Boolean {
        return contacts.isEmpty()
    }

    override fun getDataItemCount(): Int {
        return filteredContacts.size
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /**
     * Every data row uses the same view type.
     */
    override fun getDataItemViewType(i: Int): Int {
        return 0
    }

    fun setContacts(data: List<InvitationRowData>) {
        contacts = data
        filteredContacts = data
        notifyDataSetChanged()
    }

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.itm_contact_invitation, parent, false)
        // The lazily resolved color tints the accept icon and styles the invite button once per
        // holder, not on every bind.
        val viewHolder = InviteViewHolder(v, color)
        viewHolder.acceptView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        viewHolder.inviteButton.setOnClickListener(InviteClickListener(this, viewHolder))
        return viewHolder
    }

    override fun bindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val data = filteredContacts[position]
        viewHolder as InviteViewHolder
        viewHolder.acceptView.setImageResource(R.drawable.ic_accept)
        // A checked contact hides the invite button but keeps its space, because INVISIBLE still
        // takes up layout room.
        viewHolder.inviteButton.visibility = if (data.checked) View.INVISIBLE else View.VISIBLE
        // Holders are reused, so the tag is reset on each bind to point at the row currently
        // shown.
        viewHolder.inviteButton.tag = data
        // The subtext shows the first identifier. It is hidden when that identifier is blank or
        // when the identifier list is empty.
        viewHolder.subtextView.setVisible(!data.data.identifiers.firstOrNull().isNullOrBlank())
        viewHolder.nameView.text = data.data.name
        viewHolder.subtextView.text = data.data.identifiers.firstOrNull()

        // A literal "null" string is treated like a real null and gets the placeholder avatar.
        if (data.data.photoThumb != null && data.data.photoThumb != "null") {
            ImageLoader.loadAvatar(activity, data.data.photoThumb, viewHolder.avatarView)
        } else {
            viewHolder.avatarView.setImageResource(R.drawable.ic_avatar_placeholder)
        }
    }

    fun filter(query: CharSequence) {
        // The subscription joins the activity's disposables, so it ends with them.
        // A newer search ends the previous one so only the latest query delivers results.
        searchDisposable?.dispose()
        // The search callable runs on an io thread. Results go to InvitationsConsumer and errors
        // to InviteSearchErrorHandler, both on the main thread.
        val disposable = Single.fromCallable(InviteSearchTask(this, query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InvitationsConsumer(this), InviteSearchErrorHandler)
        searchDisposable = disposable
        activity.disposables.add(disposable)
    }

    /**
     * Looks up the row's views once per holder, so binding only sets their contents.
     */
    inner class InviteViewHolder(view: View, color1: Int) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = itemView.findViewById(ViewIds.inviteContactName)
        val subtextView: TextView = itemView.findViewById(ViewIds.inviteContactSubtext)
        val avatarView: ImageView = itemView.findViewById(ViewIds.ivAvatar)
        val acceptView: ImageView = itemView.findViewById(ViewIds.ivAccept)
        val inviteButton: Button = itemView.findViewById(ViewIds.btnInvite)

        init {
            ViewStyler.applyColor(inviteButton, color1)
        }

    }

}
