package com.cyvovel.application

import android.os.Parcel
import android.os.Parcelable

import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.base.BaseActivity

import kotlin.Pair

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

/**
 * A parcelable action that loads an event, either by its id or by its public id, together with the
 * event's group, then saves them.
 */
class EventLoadAction : LoadableAction {
    private val eventId: String
    private val publicId: Boolean

    constructor(id: String, isPublicId: Boolean) {
        this.eventId = id
        this.publicId = isPublicId
    }

    override fun open(activity: BaseActivity) {
        val provider = App.component.provideSchedulerProvider()
        // Added to the activity's disposables, which tie the subscription to that activity.
        activity.disposables.addAll(
            getEventData()
                .subscribeOn(provider.io())
                .observeOn(provider.mainThread())
                .subscribeBy(
                    onError = {
                        activity.showGenericError()
                        finishIfLoaderActivity(activity)
                    },
                    onSuccess = {
                        DataManager.create(activity)(it.first, it.second)
                        finishIfLoaderActivity(activity)
                    })
        )
    }

    /**
     * The event lookup picks its method from publicId: a public id is read with GET
     * event2/public/{id}; an event id goes through POST event2/{id}/participation, which answers
     * with the event (the repository's only lookup by event id). Its group is then fetched and attached to
     * the event before the pair is emitted.
     */
    private fun getEventData(): Single<Pair<Event, Group>> {
        val groupRepository = App.component.provideGroupRepository()
        val eventsRepository = App.component.provideEventsRepository()
        return (if (publicId) eventsRepository.fetchPublicEvent(eventId) else eventsRepository.joinEvent(eventId))
            .flatMap(EventToGroupMapper(groupRepository))
            .doOnSuccess(EventGroupAssigner)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.eventId)
        // The boolean is stored as 1 or 0 and read back as non-zero. The field order must match
        // createFromParcel.
        parcel.writeInt(if (this.publicId) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventLoadAction> = EventLoadActionCreator()
    }

    class EventLoadActionCreator : Parcelable.Creator<EventLoadAction> {
        override fun createFromParcel(source: Parcel): EventLoadAction {
            return EventLoadAction(source.readString()!!, source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<EventLoadAction?> {
            return arrayOfNulls(size)
        }
    }
}
