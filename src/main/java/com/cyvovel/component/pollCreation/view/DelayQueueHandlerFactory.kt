package com.cyvovel.component.pollCreation.view

import com.cyvovel.util.DebouncedHandler

/**
 * Creates the delayed answer submit handler of {@link pollItemView}
 */
internal class DelayQueueHandlerFactory(val pollItemView: PollOptionItemView) : Function0<DebouncedHandler> {

    override fun invoke(): DebouncedHandler {
        return DebouncedHandler().apply {
            // The task reaches the item view through this factory when it fires.
            setTask(EtAnswerSubmitRunnable(this@DelayQueueHandlerFactory))
        }
    }
}
