/*
 * Builds the Kodein module that installs the post-creation presenter binding.
 */
package com.cyvovel.component.postCreation

import com.github.salomonbrys.kodein.Kodein

object PostCreationModules {
    fun createModule(): Kodein.Module = Kodein.Module(false) {
        PostCreationKodeinConfig.configure(builder = this)
    }
}
