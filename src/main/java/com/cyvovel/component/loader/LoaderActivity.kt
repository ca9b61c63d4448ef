/*
 * Shows a progress screen that initializes emoji on an io scheduler and then opens the
 * LoadableAction passed in its Intent. onCreate finishes at once when the "delegate" extra is
 * missing or cannot be checked. onStart reads that extra, runs the init Completable and calls
 * delegate.open on the main thread, with failures logged by LoaderErrorHandler. Subscriptions go
 * into disposables2, which is cleared through the ON_STOP lifecycle observer registered in
 * onCreate.
 */
package com.cyvovel.component.loader

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Bundle
import android.view.WindowManager
import com.cyvovel.application.App
import com.cyvovel.application.LoadableAction
import com.cyvovel.common.android.util.AndroidCompositeDisposable
import com.cyvovel.common.android.util.AndroidDisposable
import com.cyvovel.ui.base.AutoDisposeActivity
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import unnamed.Logger
import unnamed.SchedulerProvider
import unnamed.ThemeManager
import io.reactivex.Completable
import java.util.concurrent.Callable

class LoaderActivity : AutoDisposeActivity(), AndroidDisposable {

    lateinit var schedulersProvider: SchedulerProvider
    private val disposables2 = AndroidCompositeDisposable()

    private fun hasDelegateExtra(): Boolean {
        // Any error while checking the extras is logged and treated as no delegate.
        return try {
            intent.hasExtra("delegate")
        } catch (error: Throwable) {
            Logger.error(error, "Error during checking if delegate was passed.")
            false
        }
    }

    private fun createInitCompletable(): Completable {
        return Completable.fromCallable(Callable { initEmoji(true) })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.mainThread())
    }

    override fun getStatusBarStyle(): ThemeManager.ThemeFeature = ThemeManager.ThemeFeature.TRANSPARENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity so that onLifecycleStop runs on ON_STOP.
        lifecycle.addObserver(this)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        showProgressSafely()
        // Calling finish inside onCreate skips onStart, so the non-null read there only runs when
        // the extra was found.
        if (!hasDelegateExtra()) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        val delegate: LoadableAction = intent.getParcelableExtra("delegate")!!
        // The delegate opens only after emoji init completes, and on error it is not opened.
        createInitCompletable().subscribeBy(LoaderErrorHandler) { delegate.open(this) }
                .disposeAutomatically()
    }

    /**
     * Returns false, leaving emoji setup to createInitCompletable.
     */
    override fun shouldInitEmoji(): Boolean = false

    override fun injectDependencies() {
        App.component.inject(this)
    }

    private fun Disposable.disposeAutomatically() {
        disposables2.add(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onLifecycleStop() {
        disposables2.onLifecycleStop()
    }


}
