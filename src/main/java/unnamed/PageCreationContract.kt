/*
 * Lets a page-creation host expose its form presenter and category source, and register a form
 * fragment.
 */
package unnamed

import com.cyvovel.component.pageCreation.CategorySource
import com.cyvovel.component.pageCreation.CreatePagePresenter

interface PageCreationContract {
    val pageForm: CreatePagePresenter?
    val pageFormStep: CategorySource?

    fun setPageForm(pageForm: BaseCreatePageFragment)
}
