/*
 * Holds the destinations a post will go to and shows them as a post-to row: the name for one
 * destination, or a count for several. The getters sort items by type code into groups (0), users
 * (1) and an event (2). Taps on the arrow or the label reach the registered OnPostClickListener
 * through the companion getter. canPost needs at least one item and no lock.
 */
package com.cyvovel.ui.component.postDestination

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.pro.R

import io.reactivex.disposables.CompositeDisposable
import unnamed.SchedulerProvider

class PostDestinationView : RelativeLayout {

    private val postingType = "defaultPostingType"
    /**
     * Set only through setPostToClickListener; until then it is null and both click listener
     * classes do nothing.
     */
    private var listener : OnPostClickListener? = null
    /**
     * Cleared rather than disposed on detach, so subscriptions are dropped while the container
     * stays usable if the view is attached again.
     */
    internal var compositeDisposable: CompositeDisposable = CompositeDisposable()
    var items: ArrayList<PostDestination> = ArrayList()
    private var locked: Boolean = false

    /**
     * Id of the first item with type 2, or null when there is none; later type-2 items are
     * ignored.
     */
    val selectedEvent: String?
        get() {
            for (item in items) {
                if (item.type == 2) {
                    return item.id
                }
            }
            return null
        }

    /**
     * Ids of all type-0 items in list order, in a new list on each read, so changing it does not
     * touch items.
     */
    val selectedGroupIds: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            for (item in items) {
                if (item.type == 0) {
                    list.add(item.id)
                }
            }
            return list
        }

    val selectedUserIds: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            for (item in items) {
                if (item.type == 1) {
                    list.add(item.id)
                }
            }
            return list
        }

    /**
     * The same type-1 items as selectedUserIds, each wrapped in a new ParcelableUser with its id
     * and name.
     */
    val selectedUsers: ArrayList<ParcelableUser>
        get() {
            val list = ArrayList<ParcelableUser>()
            for (item in items) {
                if (item.type == 1) {
                    list.add(ParcelableUser(item.id, item.name))
                }
            }
            return list
        }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        init(context)
    }

    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle) {
        init(context)
    }

    override fun onDetachedFromWindow() {
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    fun setPostToClickListener(postToClickListener: OnPostClickListener) {
        listener = postToClickListener
    }

    /**
     * JvmOverloads gives Java callers a no-argument form, which hides the arrow.
     */
    @JvmOverloads
    fun setSingleDestinationMode(enableArrowRight: Boolean = false) {
        if (!enableArrowRight) {
            val ibArrowRight = findViewById<ImageView>(ViewIds.ibArrowRight)
            ibArrowRight.visibility = View.GONE
        }
        val tvPostTo = findViewById<TextView>(ViewIds.tvPostTo)
        // Disabled so taps on the label no longer run PostToClickListener; its text is left as it
        // was.
        tvPostTo.isEnabled = false
    }

    fun setDestinations(items: List<PostDestination>, schedulersProvider: SchedulerProvider) {
        // Copies the given elements into this view's own list, so later changes to the caller's
        // list are not seen.
        this.items.clear()
        this.items.addAll(items)
        if (!items.isEmpty()) {
            val first = items[0]
            val destinationLayout = findViewById<LinearLayout>(ViewIds.destinationLayout)
            destinationLayout.visibility = View.VISIBLE
            // For example, one item shows its name, while three items show the plural pattern
            // filled with 3.
            if (items.size == 1) {
                val tvName = findViewById<TextView>(ViewIds.tvName)
                tvName.text = first.name
            } else {
                val tvName = findViewById<TextView>(ViewIds.tvName)
                tvName.text = context.resources.getQuantityString(R.plurals.feed_text_contacts_pattern, items.size, items.size)
            }
            val postTo = findViewById<TextView>(ViewIds.tvPostTo)
            postTo.text = String.format("%s:", context.getString(R.string.new_post_text_post_to))

            // Both icons are hidden whenever there is at least one destination; nothing here shows
            // them again.
            val dropdownIcon = findViewById<ImageView>(ViewIds.dropdownIcon)
            dropdownIcon.visibility = View.GONE
            val icDestination = findViewById<ImageView>(ViewIds.icDestination)
            icDestination.visibility = View.GONE
        } else {
            val destinationLayout = findViewById<LinearLayout>(ViewIds.destinationLayout)
            // With no items only the row is hidden; the label texts keep whatever they showed
            // before.
            destinationLayout.visibility = View.GONE
        }
    }

    /**
     * Returns the live list itself, so a caller's edits change what canPost and the getters see.
     */
    fun getItemList(): List<PostDestination> {
        return items
    }

    /**
     * False while there are no items or while locked is set.
     */
    fun canPost() : Boolean = !items.isEmpty() && !locked

    private fun init(context: Context) {
        // In the layout editor preview nothing is inflated and no listeners are attached, so the
        // other methods' view lookups find nothing there.
        if (!isInEditMode) {
            inflate(context, R.layout.view_post_destination, this)
            // The arrow and the label both lead to the same onPostSelected call.
            findViewById<ImageView>(ViewIds.ibArrowRight).setOnClickListener(ArrowClickListener(this))
            findViewById<TextView>(ViewIds.tvPostTo).setOnClickListener(PostToClickListener(this))
        }
    }

    companion object {
        // Gives the click listener classes access to the registered listener, which may be unset.
        fun getListener(view: PostDestinationView): OnPostClickListener? {
            return view.listener
        }
    }

    interface OnPostClickListener {
        fun onPostSelected()
    }
}
