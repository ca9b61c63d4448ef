/*
 * Starts LoaderActivity with the given LoadableAction stored in the Intent by LoaderIntentBuilder.
 * When the context is an Activity, the transition animation is turned off so the loader appears
 * without one.
 */
package com.cyvovel.component.loader

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyvovel.application.LoadableAction
import unnamed.ContextHolder

class DefaultLoaderLauncher(
        private val context: Context,
        private val intnetBuilder: LoaderIntentBuilder = LoaderIntentBuilder()
) :
        ContextHolder(context), LoaderLauncher {

    override fun openLoader(id: String, delegate: LoadableAction) {
        val function = intnetBuilder.createDelegateExtra(delegate)
        val intent = Intent(context, LoaderActivity::class.java)
        function(intent)
        context.startActivity(intent)
        (context as? Activity)?.apply {
            overridePendingTransition(0, 0)
        }
    }
}
