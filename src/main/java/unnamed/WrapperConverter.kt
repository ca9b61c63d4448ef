/*
 * Turns network wrapper entries into Wrapper rows. Groups and pages are each fetched in one batch
 * by id. Entries with posts are then matched to those records, and an entry is dropped if its type
 * is unknown or another type, or if no loaded record matches.
 */
package unnamed

import com.cyvovel.application.App
import com.cyvovel.application.BaseApplication
import com.cyvovel.model.entity.NetworkWrapper
import com.cyvovel.sqlite.model.Wrapper

internal object WrapperConverter {
	fun toWrappers(wrappers: List<NetworkWrapper>): List<Wrapper> {
		val groupIds = wrappers.filter { it.type == "group" }.map { it.id }
		val groups = GroupActions.loadGroups(groupIds)
		val pagesRepository = App.component.providePageRepository()
		val pageIds = wrappers.filter { it.type == "page" }.map { it.id }
		val pages = pagesRepository.getPagesByIds(pageIds)

		// Entries with zero posts are skipped before conversion.
		return wrappers.filter { it.postsCount > 0 }.mapNotNull {
			val type = Wrapper.Type.fromString(it.type) ?: return@mapNotNull null
			when (type) {
				Wrapper.Type.GROUP -> {
					// Each avatar URL gets a fixed "?k=wrappersKey" suffix. lastActivity is
					// divided by 1000, so 1500999 becomes 1500.
					groups.firstOrNull { group -> group._id() == it.id }?.let { group ->
						Wrapper.FACTORY.creator.create(it.id, type, group.name() ?: "",
							"%s%s".format(group.groupAvatar(), "?k=wrappersKey"),
							"", group.groupColor(), it.postsCount,
							it.lastActivity / 1000,
							group.roleEnum(), it.opened) as Wrapper
					}
				}
				// Page rows carry no role and use the app's page theme color.
				Wrapper.Type.PAGE -> {
					pages.firstOrNull { page -> page.id() == it.id }?.let { page ->
						Wrapper.FACTORY.creator.create(it.id, type, page.name() ?: "",
							"%s%s".format(page.coverPhotoUrl(), "?k=wrappersKey"),
							"%s%s".format(page.profilePhotoUrl(), "?k=wrappersKey"),
							ThemeManager.getPageColor(BaseApplication.requireAppContext()),
							it.postsCount, it.lastActivity / 1000,
							null, it.opened) as Wrapper
					}
				}
				else -> { null }
			}
		}
	}
}
