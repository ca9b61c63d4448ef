package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import timber.log.Timber

// The loads of MyPermissionsActivity: the member's settings in the group and the colour choices.

/** The current user's settings in the activity's group (post resharing, birthday). */
internal typealias MyPermissionsLoadCallable = GroupSettingsCallable2

/** Fills the colour picker, the group's current colour checked. */
internal typealias MyPermissionsColorConsumer = MyPermissionsColorsConsumer<Any>

/** The colour choices could not be built: logged only, the picker stays empty. */
internal object ColorErrorReporter : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
