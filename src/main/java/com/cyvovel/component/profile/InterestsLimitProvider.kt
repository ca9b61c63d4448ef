/*
 * Reads the max_profile_interests_letters integer resource from the status view each time it is
 * invoked.
 */
package com.cyvovel.component.profile

import com.cyvovel.pro.R

internal class InterestsLimitProvider(private val statusView: ProfileStatusView) : () -> Int {

    override fun invoke(): Int = statusView.resources.getInteger(R.integer.max_profile_interests_letters)
}
