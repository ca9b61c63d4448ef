/*
 * Stores the next-page link of each received Users page on the loader.
 */
package unnamed

import com.cyvovel.model.entity.Users

internal class NextPageConsumer3(private val loader: UsersPageLoader) : ValueConsumer<Users> {
    override fun accept(users: Users) {
        loader.setNextPageLink(users._links.nextPage.href)
    }
}
