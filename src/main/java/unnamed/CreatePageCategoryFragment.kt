/*
 * Shows a category picker inside the page-creation activity. Once the activity exists, categories
 * load on an io thread and are handed on the main thread to CategoryDropdownConsumer. Failures are
 * logged and reported to the user through the host activity. CategoriesAdapter lists the
 * categories and shows a check mark beside the one whose id equals selectedId. Each row gets a
 * CategoryClickListener that holds both the row's holder and the adapter.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.common.android.setVisible
import com.cyvovel.component.pageCreation.CreatePageActivity
import com.cyvovel.model.page.Category
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity

class CreatePageCategoryFragment : BaseCreatePageFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be a CreatePageActivity, or this cast throws. The loaded categories build
        // the dropdown (CategoryDropdownConsumer), and failures go to showError.
        subscriptions.add((activity as CreatePageActivity).component.pagesRepository().getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CategoryDropdownConsumer(this), Consumer<Throwable> { showError(it) }))
        // view!! and activity!! throw unless onCreateView returned a view and the fragment is
        // attached; the Next button gets the page colour as its ripple background.
        val btnNext = view!!.findViewById<Button>(ViewIds.btnNext)
        ViewStyler.setRippleBackground(btnNext, ThemeManager.getPageColor(activity!!))
    }

    /** A view of this fragment's layout, or null before the view exists. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /** Subscriptions that end with the fragment. */
    fun getDisposables() = subscriptions

    /**
     * A missing connection gets its own message, while any other failure gets the generic error;
     * the ?. calls do nothing when no activity is attached.
     */
    private fun showError(throwable: Throwable) {
        Logger.d(throwable)
        if (NetworkError(throwable).isNoConnection()) {
            (activity as BaseActivity?)?.showMessageResource(R.string.common_no_internet, true)
        } else {
            (activity as BaseActivity?)?.showGenericError()
        }
    }

    override val layoutId: Int
        get() = R.string.pages_new_page_category_step_selector_label

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_create_page_category, container, false)

    /**
     * categories is a public list that this adapter never fills itself; the item count and the
     * binding both read from it.
     */
    class CategoriesAdapter(context: Context, internal val clickAction: (Category) -> Unit) : HeaderFooterAdapter() {
        // A null id checks no row, unless a category's own id is also null, since the match uses
        // plain equality.
        internal var selectedId: String? = null
        private val inflater = LayoutInflater.from(context)
        val categories = ArrayList<Category>()

        override fun getDataItemCount(): Int {
            return categories.size
        }

        override fun createDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val itemView = inflater.inflate(R.layout.item_page_creation_category_dropdown, parent, false)
            return ViewHolder(itemView).apply {
                // The listener is set once when the holder is created, not on each bind, and it is
                // given both the holder and this adapter.
                itemView.setOnClickListener(CategoryClickListener(this, this@CategoriesAdapter))
            }
        }

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            val viewHolder = holder as ViewHolder
            val category = categories[position]
            viewHolder.nameView.text = category.name
            // Only rebinding moves the check mark, so a change to selectedId takes effect once
            // rows are bound again.
            viewHolder.checkView.setVisible(selectedId == category.id)
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nameView: TextView = view.findViewById(ViewIds.tvCategory)
            val checkView: ImageView = view.findViewById(ViewIds.ivCheck)
        }
    }
}
