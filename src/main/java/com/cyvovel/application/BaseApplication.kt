package com.cyvovel.application

import android.content.Context
import unnamed.Dia
import unnamed.ua

/**
 * Базовый класс приложения, хранит контекст приложения.
 */
abstract class BaseApplication : ua() {
    /**
     * Переопределение метода Application onCreate
     */
    override fun onCreate() {
        super.onCreate()

        // Must run before anything reads context, which throws until it is set.
        appContext = applicationContext

        // Hands ThrowableLogFunction to Dia.a, wrapped as an Sfa consumer.
        Dia.a(LambdaConsumer(ThrowableLogFunction))
    }

    companion object {
        private var appContext: Context? = null

        @JvmStatic
        val context: Context
            get() = appContext ?: throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
    }
}
