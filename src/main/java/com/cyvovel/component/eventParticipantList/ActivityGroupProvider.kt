/*
 * Reads the "group" parcelable extra from the activity's intent and casts it to Group, so a
 * missing or non-Group extra makes the cast throw.
 */
package com.cyvovel.component.eventParticipantList

import android.os.Parcelable
import com.cyvovel.model.entity.group.Group

internal class ActivityGroupProvider(val activity: EventParticipantsActivity): () -> Group {

    override fun invoke(): Group {
        return activity.intent.getParcelableExtra<Parcelable>("group") as Group
    }
}
