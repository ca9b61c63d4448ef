package com.cyvovel.component.pollCreation.view

import com.cyvovel.util.DelayQueueHandler

/**
 * Creates the delayed answer submit handler of {@link pollItemView}
 */
internal class DelayQueueHandlerFactory(val pollItemView: PollOptionItemView) : Function0<DelayQueueHandler> {

    override fun invoke(): DelayQueueHandler {
        return DelayQueueHandler().apply {
            // The task reaches the item view through this factory when it fires.
            setTask(EtAnswerSubmitRunnable(this@DelayQueueHandlerFactory))
        }
    }
}
