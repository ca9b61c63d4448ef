/*
 * When the dialog click fires, starts the server removal on an io thread and drops the row at the
 * given position from the adapter.
 */
package com.cyvovel.component.eventParticipantList

import android.content.DialogInterface
import com.cyvovel.model.EventParticipant
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class ParticipantRemoveListener(
        private val fragment: EventParticipantListFragment,
        private val participant: EventParticipant,
        private val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val loader = fragment.repository

        loader
                .removeParticipant(participant.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        NoOpRunnable,
                        CallbackConsumer(LogErrorFunction)
                )

        // Runs at once, without waiting for the request; a failed removal is only logged, so the
        // row stays removed on screen.
        fragment.adapter.removeParticipant(position)
    }

}
