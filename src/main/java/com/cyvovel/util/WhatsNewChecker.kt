/*
 * Runs WhatsNewCallable on the io scheduler and hands its response to WhatsNewConsumer on the main
 * thread. Any error goes to ThrowableLogger.
 */
package com.cyvovel.util

import com.cyvovel.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

object WhatsNewChecker {
    fun checkForUpdate(activity: BaseActivity, force: Boolean) {
        // Adding the subscription to the activity's disposables lets it be disposed along with the
        // activity's other subscriptions.
        activity.disposables.add(Single.fromCallable(WhatsNewCallable(activity)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(WhatsNewConsumer<Any>(force, activity), ThrowableLogger))
    }
}
