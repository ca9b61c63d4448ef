/*
 * Runs account deletion once the password dialog returns text. onQueryChanged shows the progress
 * view, runs DeleteAccountCallable on the single scheduler, and delivers the response on the main
 * thread to DeleteAccountResultConsumer, which hides the progress again. Errors go to ERROR_LOGGER
 * instead. The subscription is added to the fragment's disposables.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import unnamed.DialogHelper
import io.reactivex.schedulers.Schedulers

class DeleteAccountPasswordListener(private val mFragment: AccountSettingsFragment) : DialogHelper.QueryListener {
    /**
     * DeleteAccountResultConsumer reaches the fragment through this property.
     */
    internal val fragment get() = mFragment

    override fun onQueryChanged(query: String) {
        // requireView throws if the fragment's view no longer exists.
        mFragment.requireView().findViewById<LinearLayout>(ViewIds.progressView).setVisibility(View.VISIBLE)
        mFragment.disposables.add(Observable.fromCallable(DeleteAccountCallable(query))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteAccountResultConsumer(this), ErrorLogConsumer.ERROR_LOGGER))
    }
}
