package com.cyvovel.component.pollCreation.view

import com.cyvovel.model.entity.PresenterParams

/**
 * Builds PresenterParams with the activity as both constructor arguments.
 */
internal class PresenterParamsFactory(private val activity: PollCreationActivity) : Function0<PresenterParams> {

    override fun invoke() = PresenterParams(activity, activity)
}
