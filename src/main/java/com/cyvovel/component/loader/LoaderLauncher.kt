/*
 * Contract for opening the loader screen with an id and a LoadableAction to run.
 */
package com.cyvovel.component.loader

import com.cyvovel.application.LoadableAction
import unnamed.ContextSource

interface LoaderLauncher : ContextSource {
    fun openLoader(id: String, delegate: LoadableAction)
}
