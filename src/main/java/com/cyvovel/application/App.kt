/*
 * Sets up the process on start: crash reporting and logging come first, then the stored developer
 * switches are read, and the dependency component is built from the request-log switch and the
 * current host. After that, onCreate configures the API client, leak detection, the job scheduler,
 * lifecycle listening, audio and the media picker. The override members read component, and so
 * does the static App.component, so none of them work until onCreate has assigned it. The
 * companion also relays the per-process session id kept by BaseApplication.
 */
package com.cyvovel.application

import android.content.Context
import android.os.Handler
import android.support.v7.app.AppCompatDelegate

import com.crashlytics.android.Crashlytics
import com.evernote.android.job.JobConfig
import com.evernote.android.job.JobManager
import com.evernote.android.job.util.JobLogger
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.lazy
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseDebugSettingsActivity
import com.cyvovel.ui.component.audio.AudioPlayerManager

import io.fabric.sdk.android.Fabric
import io.fabric.sdk.android.SilentLogger
import io.reactivex.plugins.RxJavaPlugins
import java.util.Locale
import java.util.UUID

import mewe.emoji.EmojiPageListener

import unnamed.AppComponent
import unnamed.AppContract
import unnamed.AppModule
import unnamed.CrashlyticsTree
import unnamed.ApplicationComponent
import unnamed.EmojiInjector
import unnamed.EmojiParser
import unnamed.EmojiTextFilter
import unnamed.FileLogger2
import unnamed.Injector
import unnamed.SessionStore
import unnamed.KeyValueSink
import unnamed.LeakDetector
import unnamed.Logger
import unnamed.MediaLibrary
import unnamed.NetworkClientFactory

class App : BaseApplication(), KodeinAware, AppContract, EmojiPageListener, EmojiInjector.Provider, Injector.InjectorProvider {

    override val injector: Injector
        get() = component

    override val emojiInjector: EmojiInjector
        get() = component

    override fun filterSupportedEmojis(text: String?): String? =
        EmojiTextFilter.filterSupportedEmojis(text, component.emojiCache())

    /**
     * Blocks the calling thread until the repository's Single emits, and blockingGet rethrows the
     * lookup's error in the caller.
     */
    override fun findGroup(groupId: String): Group? =
        component.provideGroupRepository().getGroup(groupId).blockingGet()

    override fun emojiParser(): EmojiParser = component.emojiParser()

    override fun sessionStore(): SessionStore = component.provideSessionStore()

    /**
     * Assigned only in onCreate; injector, emojiInjector and App.component throw if read
     * before then.
     */
    lateinit var component: AppComponent

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the Application,
     * which is the main thread.
     */
    val handler = Handler()
    val refreshRunnable: Runnable = StartupRunnable
    val cleanupRunnable: Runnable = GroupBadgeUpdater

    /**
     * Read in onCreate right after component.inject(this), which is expected to fill it; any
     * earlier read throws.
     */
    lateinit var tracker: KeyValueSink

    internal var startTimestamp: Long = 0

    val config: Kodein.Module
        get() {
            return Kodein.Module {
                KodeinServicesModule(this)
            }
        }

    /**
     * Built lazily on first access; config returns a new module of the service bindings on each read.
     */
    override val kodein: Kodein by Kodein.lazy { import(config) }

    override fun onCreate() {
        super.onCreate()
        // Runs before the component is built, so Logger already has its Crashlytics tree for
        // anything logged during the rest of startup.
        initCrashlytics()

        // The developer settings' stored switches are read back here; the request-log one (its
        // "restart app") goes into the HTTP client built now.
        val debugStorage = getSharedPreferences("debugStorage", Context.MODE_PRIVATE)
        BaseDebugSettingsActivity.recordRequestsLogsEnabled = debugStorage.getBoolean("recordRequestsLogs", false)
        // Before this assignment, every member backed by component throws.
        component = ApplicationComponent.builder()
            .appModuleSetter(NetworkClientFactory(HostsManager.getHost(), BaseDebugSettingsActivity.recordRequestsLogsEnabled))
            .applicationModuleSetter(AppModule(this))
            .build()

        // Injection must come before tracker is used on the next line.
        component.inject(this)

        tracker.put("USER_LOCALE", Locale.getDefault().language)

        // Errors that RxJava cannot deliver to a subscriber go to this handler, so they are logged
        // instead of reaching RxJava's default handling.
        RxJavaPlugins.setErrorHandler { ThrowableLogReference.logError(it) }

        // These switches are read after the component exists. Unset switches default to off,
        // except the two image-cache switches, which default to on. The no-connection switch is
        // passed into the API client configuration just below.
        BaseDebugSettingsActivity.noNetworkConnectionEmulated = debugStorage.getBoolean("isNoConnection", false)
        BaseDebugSettingsActivity.slowNetworkEmulated = debugStorage.getBoolean("isSlowConnection", false)
        BaseDebugSettingsActivity.memoryLeaksEnabled = debugStorage.getBoolean("enableMemoryLeaks", false)
        BaseDebugSettingsActivity.cacheImagesInMemoryEnabled = debugStorage.getBoolean("isCacheImagesInMemory", true)
        BaseDebugSettingsActivity.cacheImagesOnDiscEnabled = debugStorage.getBoolean("isCacheImagesOnDisc", true)
        BaseDebugSettingsActivity.showWsLogsEnabled = debugStorage.getBoolean("showWSLogs", false)
        val mainApiClient = component.apiClient()
        mainApiClient.configure(
            component.apiSettings(),
            false,
            BaseDebugSettingsActivity.noNetworkConnectionEmulated
        )

        // LeakDetector is installed only when its switch is on, and never inside the detector's
        // own analyzer process.
        if (!LeakDetector.isInAnalyzerProcess(this) && BaseDebugSettingsActivity.memoryLeaksEnabled) {
            LeakDetector.install(this)
        }

        // The logger is added before JobManager.create, so messages from creating the manager also
        // reach Logger.
        JobConfig.addLogger(LoggingTree())
        val jobManager = JobManager.create(this)
        jobManager.addJobCreator(component.jobCreator())

        AppLifecycleHandler.register(this)
        AppLifecycleHandler.getInstance().addListener(ActivityLifecycleListener(this))
        AudioPlayerManager.getInstance().bind()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        MediaLibrary.init(context, getString(R.string.media_picker_label_all_media), getString(R.string.media_picker_error_type_selection))
    }

    /**
     * Fabric runs with the Crashlytics kit and a SilentLogger, so Fabric's own log output is
     * dropped.
     */
    private fun initCrashlytics() {
        val fabric = Fabric.Builder(this)
        val crashlyticsConfig = Crashlytics()
        fabric.kits(crashlyticsConfig)
        fabric.logger(SilentLogger())
        Fabric.with(fabric.build())
        Logger.plant(CrashlyticsTree())
        FileLogger2.init(this, false)
    }

    class LoggingTree : JobLogger {
        /**
         * Priority and tag are dropped. Every message is logged, and t is passed to logException
         * even when it is null.
         */
        override fun log(priority: Int, tag: String, message: String, t: Throwable?) {
            Logger.log(message)
            Logger.logException(t)
        }
    }

    companion object {
        val context
            get() = BaseApplication.context
        /**
         * Throws a ClassCastException if the base context is not an App, and fails like the
         * instance property before onCreate.
         */
        val component: AppComponent
            get() = (context as App).component

        /**
         * A random UUID per process, replaced only by regenerateSessionId. It is kept by
         * BaseApplication, so model classes can read it without depending on App.
         */
        var sessionId: String
            @JvmStatic get() = BaseApplication.sessionId
            private set(value) {
                BaseApplication.sessionId = value
            }

        var port = 41000
            private set

        @JvmStatic
        fun regenerateSessionId() {
            // Each call stores a new random 36-character UUID string. Readers of sessionId see the
            // new value from then on.
            sessionId = UUID.randomUUID().toString()
        }
    }
}
