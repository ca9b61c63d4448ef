/*
 * Holds the post creation settings for posting to a page: the page id and name, plus an optional
 * album name read from the launch extras. Request params always carry groupId "contacts", the page
 * id and the album name. The album name stays null unless applyExtras found one. The initial data
 * uses the page theme color and the page name with a non-group summary, and the page is the only
 * destination.
 */
package com.cyvovel.component.postCreation

import android.os.Bundle
import com.cyvovel.application.App
import com.cyvovel.ui.component.postDestination.PostDestination
import com.cyvovel.util.TeamColorHelper
import unnamed.ChatThreadSummary
import unnamed.Extras
import unnamed.put
import unnamed.ThemeManager

class PagePostCreationConfig(private val pageId: String,
                             private val pageName: String) : PostCreationModelContract {

    private var albumName: String? = null

    override fun applyExtras(extras: Bundle) {
        if (extras.containsKey("albumName")) {
            albumName = extras.getString("albumName")
        }
    }

    override fun buildRequestParams(optimistic: Boolean): Extras {
        val extras = Extras()
        extras.put("groupId", "contacts")
        extras.put("pageId", pageId)
        extras.put("albumName", albumName)
        return extras
    }

    override fun clear() {
    }

    override fun getInitialData(assumeExposed: Boolean): InitialData {
        val themeId = ThemeManager.getPageColor(App.context)
        val summary = ChatThreadSummary().apply {
            isGroup = false
            avatarUrl = "contacts"
        }
        return InitialData(themeId, pageName, true, summary)
    }

    override fun getDestinations(): List<PostDestination> =
        listOf(PostDestination(pageId, pageName, 2, TeamColorHelper.getTeamColor()))

    /**
     * Only the page destination id gets the page id; any other id yields an empty bundle.
     */
    override fun getDestinationExtras(id: Int): Bundle {
        val extras = Bundle()
        if (id == PostCreationConstants.PAGE_DESTINATION) {
            extras.putString("pageId", pageId)
        }
        return extras
    }
}
