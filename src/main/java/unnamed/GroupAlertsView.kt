/*
 * Horizontal strip of group alerts that hides itself while it has nothing to show. A presenter,
 * built lazily through ComponentFactory3 with this view, loads and dismisses alerts. The adapter,
 * also lazy, renders the wrappers and holds the same presenter. The overrides for setItems, reset,
 * removeWrapper(s) and onAlertsDismissed update the adapter and report state through the two
 * callbacks. onDetach disposes the presenter.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Wrapper
import android.support.v4.app.Fragment
import kotlinx.android.synthetic.main.view_group_alerts.view.rvGroupAlerts

class GroupAlertsView(
        context: Context,
        internal val fragment: Fragment,
        internal val router: Sentinels.MessageSink,
        private val alertsLoadingCallback: Sentinels.ToggleListener,
        private val alertsDismissCallback: Sentinels.TypeSelectionListener) : LinearLayout(context), Sentinels.ItemSelectionListener {

    /**
     * The presenter is created on first access; the factory receives this view and the context.
     */
    private val presenterLazy = lazy(ComponentFactory3(this, context))
    /**
     * The adapter needs the presenter, so reading adapter in init also creates the presenter.
     */
    private val adapterLazy = lazy { GroupAlertAdapter(fragment, context, presenter) }

    private val adapter: GroupAlertAdapter
        get() = adapterLazy.value

    internal val presenter: Sentinels.CacheStore
        get() = presenterLazy.value

    init {

        // The strip starts hidden; setItems shows it when the first non-empty list arrives.
        visibility = View.GONE
        orientation = LinearLayout.VERTICAL

        inflate(context, R.layout.view_group_alerts, this)
        findViewById<LinearLayout>(ViewIds.layoutDismissAll).setOnClickListener(DismissAllClickListener(this))
        rvGroupAlerts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Outer spacing at both ends of the row, smaller gaps between the alerts.
        rvGroupAlerts.addItemDecoration(SpacingItemDecoration2(resources.getDimensionPixelSize(R.dimen.dimen_normal)))
        rvGroupAlerts.addItemDecoration(HorizontalSpacingDecoration(resources.getDimensionPixelSize(R.dimen.dimen_small)))
        rvGroupAlerts.adapter = adapter
    }

    override fun setItems(wrappers: List<Wrapper>) {
        if (!wrappers.isEmpty()) {
            if (visibility == View.GONE) {
                visibility = View.VISIBLE
                layoutParams?.let {
                    if (it.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                // onToggle(true) fires only on the change from hidden to visible, not on each
                // refresh while the strip is shown.
                alertsLoadingCallback.onToggle(true)
            }
            adapter.replaceWrappers(wrappers)
        } else {
            // An empty list hides the strip through reset, which also reports onToggle(false).
            reset()
        }
    }

    fun reload() {
        presenter.loadWrappers()
    }

    override fun reset() {
        // Height is shrunk to 1 pixel rather than zero; setItems restores WRAP_CONTENT when the
        // strip is shown again.
        layoutParams?.apply { height = 1 }
        visibility = View.GONE
        alertsLoadingCallback.onToggle(false)
    }

    fun onDetach() {
        presenter.dispose()
    }

    fun handleActivityResult(requestCode: Int, data: Intent) {
        // Each extra is a semicolon-separated id list, so "a;b" gives [a, b]; a missing extra
        // yields an empty list.
        var groupIds = data.getStringExtra("groupIds")?.split(";") ?: ArrayList<String>()
        var pageIds = data.getStringExtra("pageIds")?.split(";") ?: ArrayList<String>()
        // Dismissal is requested only when both lists are non-empty; requestCode is not checked.
        if (groupIds.isNotEmpty() && pageIds.isNotEmpty()) {
            presenter.dismissWrappers(groupIds, pageIds)
        }
    }

    override fun removeWrapper(groupId: String) = adapter.removeGroupById(groupId)

    override fun removeWrappers(groupIds: List<String>) = adapter.removeGroups(groupIds)

    override fun onAlertsDismissed(count: Int, type: Wrapper.Type) {
        alertsDismissCallback.onAlertsDismissed(count, type)
    }
}
