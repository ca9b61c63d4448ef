/*
 * Navigation target that opens a page by its id and name.
 */
package com.cyvovel.component.pageCreation

interface PageNavigator {
    fun openPage(id: String, name: String)
}
