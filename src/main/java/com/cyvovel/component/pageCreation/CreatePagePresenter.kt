/*
 * Receives the answer from each page-creation step, and destroy tears it down.
 */
package com.cyvovel.component.pageCreation

import com.cyvovel.model.entity.CommunityAvatar
import com.cyvovel.model.page.Category

interface CreatePagePresenter {
    fun showIntro()
    fun selectCategory(category: Category)
    fun setCoverImage(avatar: CommunityAvatar?)
    fun setPageName(name: String)
    fun setProfileImage(avatar: CommunityAvatar?)
    fun destroy()
}
