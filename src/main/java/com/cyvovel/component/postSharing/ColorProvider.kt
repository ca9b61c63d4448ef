/*
 * Lazy initializer that supplies the team color to the activity.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.util.TeamColorHelper

internal object ColorProvider : () -> Int {

    override fun invoke(): Int = TeamColorHelper.getTeamColor()
}
