/*
 * Shows the user's feed-order settings, post order or comment order for four feeds, as pairs of
 * opposite checkboxes. fetchSettings loads a FeedSettings on an IO thread and delivers it on the
 * main thread. Each row tap sets one field of settings to "post" or "comment", updates its
 * checkbox pair, and saves at once through saveSettings. The RxJava subscriptions go into
 * disposables, and any errors go to ErrorLogger2. The companion object gives outside helpers
 * access to the activity's private state.
 */
package com.cyvovel.ui.activity

import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import com.cyvovel.model.entity.FeedSettings
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.util.TeamColorHelper
import kotlinx.android.synthetic.main.activity_feed_settings.*
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.setColor
import io.reactivex.Single

class FeedSettingsActivity : LegacyBaseActivity() {

    /**
     * A default FeedSettings until a load replaces it through showSettings or setSettings. Row
     * taps change this object before each save.
     */
    internal var settings = FeedSettings()
    private val dialog = NoInternetDialogFragment.create()

    /**
     * Each read of this property starts a new save, which is why the order setters only name it.
     * The Unit value itself is unused.
     */
    private val saveSettings: Unit
        get() {
            disposables.add(
                    Single.fromCallable(FeedSettingsUpdateCallable(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(FeedSettingsResultConsumer2(this), ErrorLogger2)
            )
        }

    /**
     * The content is made invisible before each load, and this method does not show it again.
     */
    private fun fetchSettings() {
        contentContainer.setVisibility(View.INVISIBLE)
        disposables.add(
                Single.fromCallable(FeedSettingsCallable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FeedSettingsResultConsumer(this), ErrorLogger2)
        )
    }

    /**
     * For users where isSGGorMGG is true, the main-feed row is removed from the layout.
     */
    private fun hideSggMggFeed() {
        if (UserInfoCache.isSGGorMGG()) {
            mainFeedLayout.setVisibility(View.GONE)
        }
    }

    /**
     * These four helpers always check exactly one box of a pair: true checks the post box, false
     * checks the comments box.
     */
    private fun setPrivacyMailOrder(isPost: Boolean) {
        ivAcceptMailPost.setChecked(isPost)
        ivAcceptMailComments.setChecked(!isPost)
    }

    private fun setGroupsOrder(isPost: Boolean) {
        ivAcceptMyGroupsPost.setChecked(isPost)
        ivAcceptMyGroupsComments.setChecked(!isPost)

    }

    private fun setMyWorldOrder(isPost: Boolean) {
        ivAcceptMyWorldPost.setChecked(isPost)
        ivAcceptMyWorldComments.setChecked(!isPost)
    }

    private fun setPageOrder(isPost: Boolean) {
        ivAcceptPagePost.setChecked(isPost)
        ivAcceptPageComments.setChecked(!isPost)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.cyvovel.pro.R.layout.activity_feed_settings)

        ButterKnife.bind(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        toolbar.setColor(TeamColorHelper.getTeamColor())

        // Done before the first load so that the hidden row never shows. The retry action is also
        // set before any load can fail.
        hideSggMggFeed()
        dialog.retryAction = FeedSettingsProgressAction(this)
        fetchSettings()

        myWorldPostContainer.setOnClickListener(MyWorldPostClickListener(this))
        myWorldCommentsContainer.setOnClickListener(MyWorldCommentsClickListener(this))
        myGroupsPostContainer.setOnClickListener(MyGroupsPostClickListener(this))
        myGroupsCommentsContainer.setOnClickListener(MyGroupsCommentsClickListener(this))
        mailPostContainer.setOnClickListener(MailPostClickListener(this))
        mailCommentsContainer.setOnClickListener(MailCommentsClickListener(this))
        pagePostContainer.setOnClickListener(PagePostClickListener(this))
        pageCommentsContainer.setOnClickListener(PageCommentsClickListener(this))
    }

    private fun renderSettings(settings: FeedSettings) {
        val info = UserInfoCache.getUserInfo()

        // A missing user info leaves the groups section visible. Nothing here makes the section
        // visible again once it is hidden.
        if (info != null && info.groupsDisabled()) {
            groupsLayout.setVisibility(View.GONE)
        }

        // Matching ignores case, so "POST" counts as post order. Any other value, such as
        // "comment" or an unknown string, checks the comments box.
        setMyWorldOrder(settings.myWorldFeedOrder.equals("post", ignoreCase = true))
        setGroupsOrder(settings.groupsFeedOrder.equals("post", ignoreCase = true))
        setPrivacyMailOrder(settings.privacyMailFeedOrder.equals("post", ignoreCase = true))
        setPageOrder(settings.pageFeedOrder.equals("post", ignoreCase = true))
    }

    /**
     * Each of these setters updates the model first, then the checkboxes, then saves. The save
     * sends the whole settings object, not just the changed field.
     */
    fun setPrivacyMailCommentsOrder() {
        settings.privacyMailFeedOrder = "comment"
        setPrivacyMailOrder(false)
        saveSettings
    }

    fun setPrivacyMailPostOrder() {
        settings.privacyMailFeedOrder = "post"
        setPrivacyMailOrder(true)
        saveSettings
    }

    fun setGroupsCommentsOrder() {
        settings.groupsFeedOrder = "comment"
        setGroupsOrder(false)
        saveSettings
    }

    fun setGroupsPostOrder() {
        settings.groupsFeedOrder = "post"
        setGroupsOrder(true)
        saveSettings

    }

    fun setMyWorldCommentsOrder() {
        settings.myWorldFeedOrder = "comment"
        setMyWorldOrder(false)
        saveSettings
    }

    fun setMyWorldPostOrder() {
        settings.myWorldFeedOrder = "post"
        setMyWorldOrder(true)
        saveSettings
    }

    fun setPageCommentsOrder() {
        settings.pageFeedOrder = "comment"
        setPageOrder(false)
        saveSettings
    }

    fun setPagePostOrder() {
        settings.pageFeedOrder = "post"
        setPageOrder(true)
        saveSettings
    }

    /** The no-internet dialog's retry (FeedSettingsProgressAction) and the retry button load again. */
    fun reloadFeedSettings() = fetchSettings()

    fun retryLoad() = fetchSettings()

    /** Stores the loaded settings (FeedSettingsResultConsumer), then applyFeedSettings draws them. */
    fun showSettings(settings: FeedSettings) {
        this.settings = settings
    }

    fun applyFeedSettings(settings: FeedSettings) = renderSettings(settings)

    /**
     * errorDialog and getDialog both return the same dialog instance.
     */
    val errorDialog: NoInternetDialogFragment get() = dialog

    fun getDialog(): NoInternetDialogFragment = dialog

    /** Targets of the order rows' click listeners (FeedSettingsOrderListeners.kt names which row). */
    fun onFeedSettingsButtonClick() = setMyWorldPostOrder()

    fun onSettingsClicked() = setMyWorldCommentsOrder()

    fun onOtherSettingsClicked() = setGroupsCommentsOrder()

    fun onFeedSettingsClicked() = setPrivacyMailPostOrder()

    /**
     * These helpers take the activity as an argument and reach members that are private to it,
     * such as renderSettings, fetchSettings and dialog.
     */
    companion object {

        fun setSettings(activity: FeedSettingsActivity, settings: FeedSettings) {
            activity.settings = settings
        }

        fun applySettings(activity: FeedSettingsActivity, settings: FeedSettings) {
            activity.renderSettings(settings)
        }

        fun reloadSettings(activity: FeedSettingsActivity) {
            activity.fetchSettings()
        }

        fun getDialog(activity: FeedSettingsActivity): NoInternetDialogFragment {
            return activity.dialog
        }

        fun getSettings(activity: FeedSettingsActivity): FeedSettings {
            return activity.settings
        }
    }
}
