/*
 * Wraps a list of network pages together with the HAL links inherited from HalBase.
 */
package com.cyvovel.model.entity.pages

import com.cyvovel.model.links.HalBase

data class NetworkPages(
    val pages: List<NetworkPage>
) : HalBase()
