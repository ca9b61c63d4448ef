/*
 * Takes the loaded category list, swaps the progress bar for the category dropdown, and builds a
 * focusable popup holding a searchable list of those categories. The popup's size comes from the
 * screen size and the dropdown's position in the window. One shared reference holds the category
 * picked through CategoryPickedHandler, and the "next" button reads that reference. Search edits
 * are debounced and filtered off the main thread, and the results go back into the same adapter.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.cyvovel.ViewIds
import com.cyvovel.model.page.Category
import com.cyvovel.pro.R

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

internal class CategoryDropdownConsumer(val fragment: CreatePageCategoryFragment) : Consumer<List<Category>> {
    override fun accept(list: List<Category>) {
        (fragment.findCachedViewById(ViewIds.progressBar) as ProgressBar).visibility = View.GONE
        (fragment.findCachedViewById(ViewIds.layoutCategoryDropdown) as RelativeLayout).visibility = View.VISIBLE
        // If the fragment no longer has an activity, nothing more is built, but the dropdown
        // layout has already been made visible.
        val activity = fragment.activity ?: return

        val window = PopupWindow(activity)
        val screenSize = ScreenUtils.getScreenSize(activity)
        with(window) {
            // The popup spans the screen width less one dimen_big margin: a 1080 px screen with a
            // 48 px margin gives 1032 px.
            width = screenSize.x - fragment.resources.getDimensionPixelSize(R.dimen.dimen_big)
            val location = IntArray(2) { 0 }
            (fragment.findCachedViewById(ViewIds.layoutCategoryDropdown) as RelativeLayout).getLocationInWindow(location)
            // location[1] is the dropdown's top edge in the window, so the popup reaches from
            // there to the screen bottom, less 50 dp. A 1920 px screen, a top at 400 px and 50 dp
            // = 150 px gives 1370 px.
            height = screenSize.y - location[1] - ScreenUtils.dpToPx(50f)
            // The popup must be focusable so the search field inside it can take keyboard input.
            isFocusable = true
            elevation = fragment.resources.getDimension(R.dimen.elevation_plate)

            contentView = fragment.layoutInflater.inflate(R.layout.page_creation_category_dropdown_search_header, null, false)
            // category picked in the list, shared with the "next" button handlers
            val selectedCategory = Ref.ObjectRef<Category?>()
            selectedCategory.element = null
            // The pick handler gets the window and the shared selection, so a tap in the list can
            // record the category.
            val adapter = CreatePageCategoryFragment.CategoriesAdapter(activity, CategoryPickedHandler(window, selectedCategory, activity, this@CategoryDropdownConsumer, list))
            // The rv label lets the assignment name the RecyclerView's own adapter property rather
            // than the local adapter value.
            with(contentView.findViewById<RecyclerView>(ViewIds.recyclerView)) rv@ {
                layoutManager = LinearLayoutManager(activity)
                this@rv.adapter = adapter
            }
            // Every subscription goes into the fragment's disposables, so all of them end together
            // with the fragment.
            // A tap on the search field brings up the keyboard.
            val searchField = contentView.findViewById<EditText>(ViewIds.etSearch)
            fragment.getDisposables().add(RxView.clicks(searchField).subscribe(Consumer<Any> { ViewConsumer.accept(searchField) }, Consumer<Throwable> { ThrowableLogger5(it) }))
            // This chain waits 500 ms after the last edit and then filters the full list on the
            // computation scheduler. It hands the result to the adapter on the main thread.
            fragment.getDisposables().add(RxTextView.afterTextChangeEvents(searchField)
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .map(SearchQueryMapper)
                    .observeOn(Schedulers.computation())
                    .map(CategoryFilter(activity, this@CategoryDropdownConsumer, list))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CategoriesConsumer2(adapter), Consumer<Throwable> { ErrorLoggerReference2.instance(it) }))
            fragment.getDisposables().add(RxView.clicks(fragment.findCachedViewById(ViewIds.layoutCategoryDropdown) as RelativeLayout)
                    .subscribe(CategoryDropdownConsumer2(window, this@CategoryDropdownConsumer), ErrorLogger2))

            //button "next"
            fragment.getDisposables().add(RxView.clicks(fragment.findCachedViewById(ViewIds.btnNext) as Button)
                    // Filtered before mapping: Rx does not allow a null category through map.
                    .filter(CategorySetPredicate<Any>(selectedCategory))
                    .map(CategoryExtractor(selectedCategory))
                    .subscribe(CategorySelectConsumer(activity, this@CategoryDropdownConsumer), ErrorLogger2))

            setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_plate))
            elevation = activity.resources.getDimension(R.dimen.elevation_plate)
        }
    }

}
