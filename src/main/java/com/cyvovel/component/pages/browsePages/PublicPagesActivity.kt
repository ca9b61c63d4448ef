/*
 * A screen that lists public pages in one of three modes chosen from the launch extras: a
 * category's sub-categories, one sub-category's pages, or featured pages joined with the category
 * list. Each load is a Retrofit PageApi stream subscribed on RxJava's single background thread and
 * observed on the main thread. Small consumer classes send results back through companion
 * functions to showPages or handleError. nextPageUrl keeps the link to the next batch, and
 * showPages also reads it to decide between appending and replacing the list.
 */
package com.cyvovel.component.pages.browsePages

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.entity.pages.NetworkPages
import com.cyvovel.model.entity.pages.PublicPageCategories
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import kotlin.jvm.JvmStatic
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import unnamed.NetworkError
import unnamed.PageApi
import unnamed.ScrollLoadTrigger
import io.reactivex.schedulers.Schedulers
import unnamed.AnimateChangesItemAnimator
import unnamed.Logger

class PublicPagesActivity : BaseActivity() {

    /*using category id if browsing categories*/
    private var categoryId: String? = null

    /**
     * The title in category mode; it wins over subCategoryName when both are set.
     */
    private var categoryName: String? = null

    /*used if browsing subcategory*/
    private var subCategoryName: String? = null

    /**
     * Any non-null value adds the ToolbarProvider header. A non-empty value selects sub-category
     * loading, but only when categoryId is empty.
     */
    private var subCategoryId: String? = null

    /**
     * Created in onCreate and read by consumers such as PagesLoadedConsumer, so it must not be
     * used before onCreate runs.
     */
    lateinit var adapter: PublicPagesAdapter

    /**
     * The next batch's href from the last response, or null when there is none; a non-null value
     * also marks the next showPages call as an append.
     */
    internal var nextPageUrl: String? = null

    lateinit var listProgress: ListProgressView

    /**
     * The live subscription to scroll-triggered loading; it is null until attachScrollPaging first
     * runs.
     */
    private var scrollPaging: Disposable? = null

    /**
     * Shown for connection failures; onCreate sets its retry action.
     */
    private val errorDialog = NoInternetDialogFragment.create()

    /**
     * Fetches a category's sub-categories; results go to CategoriesConsumer and failures to
     * CategoriesErrorConsumer.
     */
    private fun loadSubCategories(categoryId: String) {

        val api = App.component.retrofit.create(PageApi::class.java)

        disposables.add(

            api
                .getSubCategories(categoryId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CategoriesConsumer(this),
                    CategoriesErrorConsumer(this)
                )
        )
    }

    /**
     * Supplies PagesCombiner as the function that merges the featured pages and the category list
     * into one adapter item list.
     */
    private fun buildCategoryZipper(): BiFunction<NetworkPages, PublicPageCategories, List<PublicPagesAdapter.Item>> {
        return PagesCombiner
    }

    /**
     * Subscribes and adds a new disposable only when no scroll subscription is active.
     */
    private fun attachScrollPaging() {

        // Returns while a subscription exists and is still live; a null or disposed one gets
        // replaced.
        if (scrollPaging?.isDisposed == false) return

        val recyclerView = findViewById<RecyclerView>(ViewIds.rvSearchResult)

        // Each call builds a new ScrollLoadTrigger on the results list and sends its loadMore
        // emissions to PendingQueryRunner.
        val subscription = ScrollLoadTrigger(recyclerView)
                .loadMore
                .subscribe(
                    PendingQueryRunner(this)
                )

        // Kept so that later calls can see the live subscription; it is also added to disposables
        // with the network requests.
        scrollPaging = subscription

        disposables.add(subscription)
    }

    /**
     * Fetches the batch at a full next-page URL; PagesResponseConsumer routes the response to
     * showPages.
     */
    private fun loadMorePages(queryUrl: String) {

        val api = App.component.retrofit.create(PageApi::class.java)

        disposables.add(
            api.getMorePages(queryUrl)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    PagesResponseConsumer(this),
                    ErrorConsumer(this)
                )
        )
    }

    /**
     * A non-empty categoryId comes first, then a non-empty subCategoryId, otherwise featured
     * pages. For example, extras with both ids load only the category's sub-categories.
     */
    private fun loadPages() {

        if (!TextUtils.isEmpty(categoryId)) {

            loadSubCategories(categoryId!!)

        } else {

            if (!TextUtils.isEmpty(subCategoryId)) {

                loadSubCategoryPages(subCategoryId!!)

            } else {

                loadFeaturedPages()

            }

        }

    }

    /**
     * The first request for a sub-category's pages; results go to NetworkPagesConsumer and
     * failures to PagesErrorConsumer.
     */
    private fun loadSubCategoryPages(subCategoryId: String) {

        val api = App.component.retrofit.create(PageApi::class.java)

        disposables.add(

            api
                .getPages(subCategoryId, 30)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    NetworkPagesConsumer(this),
                    PagesErrorConsumer(this)
                )
        )
    }

    private fun loadFeaturedPages() {

        val api = App.component.retrofit.create(PageApi::class.java)

        // zipWith waits for both requests and merges their first items with PagesCombiner; if
        // either request fails, LoadErrorConsumer gets the error and PagesLoadedConsumer is not
        // called.
        disposables.add(

            api
                .getFeaturedPages()
                .zipWith(
                    api.getPageCategories(),
                    buildCategoryZipper()
                )
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    PagesLoadedConsumer(this),
                    LoadErrorConsumer(this)
                )
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_public_pages)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Retrying from the no-connection dialog runs ShowProgressAction for this activity.
        errorDialog.retryAction =

            ShowProgressAction(this)


        val extras = intent.extras

        if (extras != null) {

            categoryId = extras.getString(CATEGORY_ID_KEY)

            categoryName = extras.getString(CATEGORY_NAME)

            subCategoryId = extras.getString(SUB_CATEGORY_ID_KEY)

            subCategoryName = extras.getString(SUB_CATEGORY_NAME_KEY)

        }

        when {

            // With both names present the category name becomes the title; with neither, the title
            // stays unchanged.
            !TextUtils.isEmpty(categoryName) -> title = categoryName

            !TextUtils.isEmpty(subCategoryName) -> title = subCategoryName

        }

        listProgress = ListProgressView.create(this)

        adapter = PublicPagesAdapter(this, ArrayList())

        // Only null is checked here, unlike the emptiness check in loadPages.
        if (subCategoryId != null) {

            adapter.setHeader(ToolbarProvider(this))
        }

        if (!TextUtils.isEmpty(categoryId)) {

            adapter.enableCategoryMode()
        }

        val rvSearchResult = findViewById<RecyclerView>(ViewIds.rvSearchResult)

        rvSearchResult.layoutManager = adapter.createLayoutManager()

        rvSearchResult.itemAnimator = AnimateChangesItemAnimator()

        rvSearchResult.adapter = adapter

        // Loading starts only after the adapter is attached to the list, so the consumers that
        // write to it find it ready.
        loadPages()
    }

    /**
     * Lets callers outside this class read nextPageUrl.
     */
    fun getNextPageUrl(): String? {
        return nextPageUrl
    }

    private fun showPages(pages: NetworkPages) {

        // This has to be read before nextPageUrl is cleared; a non-null value means the response
        // answers a more-pages request.
        val wasLoadingMore = (nextPageUrl != null)

        nextPageUrl = null

        val links = pages._links

        // With no links, nextPageUrl stays null and the list progress view is left as it was.
        if (links != null) {

            val nextUrl = links.nextPage.href

            if (!nextUrl.isNullOrEmpty()) {

                this.nextPageUrl = nextUrl

            } else {

                // A null or empty next href ends paging, so the list progress view is hidden.
                ListProgressView.hideProgress(listProgress)
            }

        }

        if (wasLoadingMore) {

            adapter.addItems(

                pages.pages
                    .map { PublicPagesAdapter.Item(it) }
            )

            // Paging is attached again after each appended batch if no subscription is active.
            this.attachScrollPaging()

        } else {

            // A first batch replaces the adapter contents instead of appending to them.
            adapter
                .setItems(

                    pages.pages
                        .map { PublicPagesAdapter.Item(it) }
                )
        }

        // The full-screen progress view is hidden after both an append and a replace.
        findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
    }

    private fun handleError(throwable: Throwable) {

        // The error is wrapped in NetworkError and logged. A lost connection then shows the retry
        // dialog, and any other failure shows the generic error message.
        val error = unnamed.NetworkError(throwable)

        unnamed.Logger.log(error.throwable)

        if (error.isNoConnection()) {

            errorDialog.show(supportFragmentManager, "")

        } else {

            showGenericErrorMessage(true)

        }

    }

    companion object {

        private const val CATEGORY_ID_KEY = "category_id"

        private const val CATEGORY_NAME = "category_name"

        private const val SUB_CATEGORY_ID_KEY = "sub_category_id"

        private const val SUB_CATEGORY_NAME_KEY = "sub_category_name"

        /**
         * Starts this screen in sub-category mode, with the id and name as extras.
         */
        @JvmStatic
        fun launchSubCategory(activity: BaseActivity, subCategoryId: String, subCategoryName: String) {

            val intent = Intent(activity, PublicPagesActivity::class.java)

            intent.putExtra(SUB_CATEGORY_ID_KEY, subCategoryId)

            intent.putExtra(SUB_CATEGORY_NAME_KEY, subCategoryName)

            activity.startActivity(intent)

        }

        /**
         * Starts this screen in category mode, with the id and name as extras.
         */
        @JvmStatic
        fun launchCategory(activity: BaseActivity, categoryId: String, categoryName: String) {

            val intent = Intent(activity, PublicPagesActivity::class.java)

            intent.putExtra(CATEGORY_ID_KEY, categoryId)

            intent.putExtra(CATEGORY_NAME, categoryName)

            activity.startActivity(intent)
        }

        /**
         * These companion functions let the consumer and action classes call private members of
         * the activity they hold.
         */
        internal fun reloadPages(activity: PublicPagesActivity) {
            activity.loadPages()
        }

        internal fun setupScrollPaging(activity: PublicPagesActivity) {

            activity.attachScrollPaging()

        }

        internal fun loadMorePagesFor(activity: PublicPagesActivity, queryUrl: String) {

            activity.loadMorePages(queryUrl)

        }

        internal fun onPagesLoaded(activity: PublicPagesActivity, pages: NetworkPages) {
            activity.showPages(pages)
        }

        internal fun onLoadError(activity: PublicPagesActivity, throwable: Throwable) {
            activity.handleError(throwable)
        }

    }

}
