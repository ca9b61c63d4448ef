package com.cyvovel.component.pageCreation.di

import com.cyvovel.component.pageCreation.CategorySource
import com.cyvovel.component.pageCreation.CreatePagePresenter
import unnamed.BaseCreatePageFragment

/**
 * Graph of the page creation screen: one presenter shared by the activity and its step fragments,
 * and the page categories for the category step.
 */
interface CreatePageComponent {

    fun getPageForm(): CreatePagePresenter

    /** Gives a step fragment the shared presenter. */
    fun setPageForm(fragment: BaseCreatePageFragment)

    fun pagesRepository(): CategorySource
}
