/*
 * Describes a post video by name and its list of resolution labels, extending HalBase.
 */
package com.cyvovel.model.entity.post

import com.cyvovel.model.links.HalBase

data class NetworkPostVideo constructor(
    val name: String,
    val availableResolutions: List<String>
) : HalBase()
