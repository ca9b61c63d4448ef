/*
 * Pairs a group's id and name with its color information.
 */
package com.cyvovel.model.entity.eventLists

import com.cyvovel.model.entity.GroupColorInfo

data class EventGroup(
  val id: String,
  val name: String,
  val color: GroupColorInfo
)
