/*
 * Bundles three nullable lists of users, groups and pages; any of them may be absent.
 */
package com.cyvovel.model.entity.search

import com.cyvovel.model.entity.NetworkUser
import com.cyvovel.model.entity.group.NetworkGroup
import com.cyvovel.model.entity.pages.NetworkPage

data class SearchPostData(
    val users: List<NetworkUser>?,
    val groups: List<NetworkGroup>?,
    val pages: List<NetworkPage>?
)
