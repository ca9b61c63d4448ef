package com.cyvovel.application

import android.content.Context
import android.support.multidex.MultiDexApplication
import io.reactivex.plugins.RxJavaPlugins
import java.util.UUID

/**
 * Базовый класс приложения, хранит контекст приложения.
 */
abstract class BaseApplication : MultiDexApplication() {
    /**
     * Переопределение метода Application onCreate
     */
    override fun onCreate() {
        super.onCreate()

        // Must run before anything reads context, which throws until it is set.
        appContext = applicationContext

        // Hands ThrowableLogFunction to RxJava's error handler, wrapped as a Consumer.
        RxJavaPlugins.setErrorHandler(LambdaConsumer(ThrowableLogFunction))
    }

    companion object {
        private var appContext: Context? = null

        @JvmStatic
        val context: Context
            get() = appContext ?: throw UninitializedPropertyAccessException("lateinit property context has not been initialized")

        @JvmStatic
        fun requireAppContext(): Context = context

        /**
         * A random UUID per process (App.sessionId); App.regenerateSessionId replaces it.
         */
        @JvmStatic
        var sessionId: String = UUID.randomUUID().toString()
            internal set

        @JvmStatic
        fun getAppContext(): Context = context

        @JvmStatic
        fun getInstance(): BaseApplication = context as BaseApplication
    }
}
