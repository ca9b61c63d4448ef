/*
 * Extension helpers that let fragments reach their host activity, cached views, disposables and
 * the no-internet dialog's retry action. The activity helpers cast to BaseActivity, so they throw
 * when the fragment is detached or hosted by any other activity.
 */
package com.cyvovel.ui.fragment

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import unnamed.DisposableFragment

/** The app's fragments all run in a BaseActivity. */
val Fragment.baseActivity: BaseActivity
    get() = activity as BaseActivity

/**
 * Same cast as baseActivity under a second name.
 */
val Fragment.hostActivity: BaseActivity
    get() = activity as BaseActivity

/**
 * Delegates to findCachedViewById; returns null when there is no view or no view with that id.
 */
fun Fragment.findCachedView(id: Int): View? = findCachedViewById(id)

/**
 * The receiver is cast to BaseActivity, so these two helpers throw for any other FragmentActivity.
 */
fun FragmentActivity.showGenericErrorMessage(finishOnDismiss: Boolean) =
    (this as BaseActivity).showGenericErrorMessage(finishOnDismiss)

fun FragmentActivity.showOfflineMessage(finishOnDismiss: Boolean) =
    (this as BaseActivity).showOfflineMessage(finishOnDismiss)

/**
 * Exposes the fragment's CompositeDisposable, so callers can add subscriptions that end with it.
 */
fun DisposableFragment.getDisposables(): CompositeDisposable = disposables

/** The no-internet dialog's retry button runs this action. */
fun NoInternetDialogFragment.setRetryAction(action: () -> Unit) {
    retryAction = action
}

/**
 * The Runnable is wrapped in a lambda, and the last assignment replaces any earlier action.
 */
fun NoInternetDialogFragment.setRetryAction(action: Runnable) = setRetryAction { action.run() }

/**
 * Another name for setRetryAction.
 */
fun NoInternetDialogFragment.setOnRetryListener(action: () -> Unit) = setRetryAction(action)
