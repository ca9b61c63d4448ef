/*
 * Pairs a NetworkPage with optional community data whose wrapper flag defaults to false.
 */
package com.cyvovel.model.entity.pages

data class NetworkPageWithData(
    val page: NetworkPage,
    val communityData: CommunityData?
) {
    data class CommunityData(
        val wrapper: Boolean = false
    )
}
