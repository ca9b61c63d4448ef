/*
 * Each call creates a new EtAnswerTextWatcher bound to owner.
 */
package com.cyvovel.component.pollCreation.view

internal class PresenterFactory(val owner: PollOptionItemView): () -> EtAnswerTextWatcher {
    override fun invoke(): EtAnswerTextWatcher {
        return EtAnswerTextWatcher(owner)
    }

}
