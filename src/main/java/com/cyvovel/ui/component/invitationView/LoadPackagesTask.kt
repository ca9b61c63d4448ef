/*
 * Runs on the main thread through View.post, starts PackagesLoader on the RxJava io scheduler, and
 * delivers its list to PackageIconsConsumer on the Android main thread.
 */
package com.cyvovel.ui.component.invitationView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

internal class LoadPackagesTask(val view: InvitationView) : Runnable {
    override fun run() {
        Single.fromCallable(PackagesLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PackageIconsConsumer(this))
    }
}
