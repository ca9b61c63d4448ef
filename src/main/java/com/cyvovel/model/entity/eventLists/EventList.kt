/*
 * Holds event items plus their groups, which may be null, and extends HalBase.
 */
package com.cyvovel.model.entity.eventLists

import com.cyvovel.model.entity.events.EventNetworkItem
import com.cyvovel.model.links.HalBase

data class EventList(
  val events: List<EventNetworkItem>,
  val groups: List<EventGroup>?
) : HalBase()
