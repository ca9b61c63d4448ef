/*
 * Maps an event to a Single of that event paired with its group. The group is looked up by the
 * event's groupId, and safeZip combines that lookup with a Single of the already-known event.
 */
package com.cyvovel.application

import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group

import kotlin.Pair

import unnamed.GroupRepository
import io.reactivex.functions.Function
import io.reactivex.Single
import unnamed.safeZip

internal class EventToGroupMapper(private val groupRepository: GroupRepository) :
    Function<Event, Single<Pair<Event, Group>>> {

    override fun apply(event: Event): Single<Pair<Event, Group>> {
        val eventStream = Single.just(event)
        val groupId: String = event.groupId
        val stream = groupRepository.getGroup(groupId)
        return safeZip(eventStream, stream)
    }
}
