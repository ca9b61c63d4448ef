/*
 * Mutable group fields, all defaulted, so GroupData() needs no arguments.
 */
package com.cyvovel.model.entity.notification

data class GroupData(

    var groupName: String = "",
    var groupColor: Int = 0,
    var groupId: String = "",
    var groupAvatar: String = ""
)
