/*
 * Callbacks to open a page by id and name, or a group by id.
 */
package unnamed

interface UserActionCallbacks {

    fun openPage(pageId: String, pageName: String)

    fun openGroup(groupId: String)

}
