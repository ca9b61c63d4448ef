/*
 * Returns true for an id that matches none of the communities' id() values; with an empty list,
 * every id passes.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.sqlite.model.Community

internal class CommunityIdFilter(private val communities: MutableList<Community>) : (String) -> Boolean {

    override fun invoke(id: String): Boolean = communities.none { it.id() == id }
}
