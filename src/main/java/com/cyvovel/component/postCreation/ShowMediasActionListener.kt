/*
 * Callback that reaches the presenter through the LoadMediasActionListener's activity and sends it
 * SHOW_MEDIAS.
 */
package com.cyvovel.component.postCreation

import unnamed.Callback3

internal class ShowMediasActionListener(private val presenterHolder: LoadMediasActionListener) : Callback3 {

    override fun call() {
        presenterHolder.activity.presenter.handleAction(PostCreationConstants.SHOW_MEDIAS)
    }
}
