/*
 * Contract the post-creation model fulfils: apply bundled extras, then produce request params,
 * initial data, destinations and per-action extras, or clear its state.
 */
package com.cyvovel.component.postCreation

import android.os.Bundle

import com.cyvovel.ui.component.postDestination.PostDestination

import unnamed.Extras

interface PostCreationModelContract {
    fun applyExtras(extras: Bundle)
    fun buildRequestParams(isDraft: Boolean): Extras
    fun getInitialData(isEdit: Boolean): InitialData
    fun getDestinations(): List<PostDestination>
    fun getDestinationExtras(actionId: Int): Bundle
    fun clear()
}
