/*
 * Holds two community lists, confirmed communities and invitations, each wrapped in its own
 * HalBase subclass.
 */
package com.cyvovel.model.community

import com.cyvovel.model.links.HalBase

data class NetworkCommunities(
    val confirmed: Confirmed,
    val invitations: Invitations
) {
    data class Confirmed(val communities: List<NetworkCommunity>) : HalBase()
    data class Invitations(val invitations: List<NetworkCommunity>) : HalBase()
}
