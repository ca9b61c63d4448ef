/*
 * Setup values the invite screen applies once: color, title, optional subtitle, restored input
 * text, input type, and first-use and permission flags.
 */
package com.cyvovel.component.phoneContactsInvitation

data class InitialData(val color: Int,
                       val title: Int,
                       val subtitle: String? = null,
                       val savedEtValue: String,
                       val needShowFtue: Boolean,
                       val ftueRes: Int = 0,
                       val inputType: Int,
                       val needToAskPermissions: Boolean)
