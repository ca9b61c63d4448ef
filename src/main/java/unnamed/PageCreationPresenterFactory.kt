/*
 * Builds a page-creation presenter from the view and navigator given at construction and the
 * uploader and the page and community data sources passed per call. Each call creates a new
 * presenter.
 */
package unnamed

import com.cyvovel.component.pageCreation.CreatePagePresenter
import com.cyvovel.component.pageCreation.CreatePagePresenterImpl
import com.cyvovel.component.pageCreation.CreatePageView
import com.cyvovel.component.pageCreation.PageNavigator

class PageCreationPresenterFactory(private val view: CreatePageView, private val router: PageNavigator) {

    fun createPresenter(uploader: AttachmentUploadApi, pageDataSource: PageRepository2, communityDataSource: CommunityDatabase): CreatePagePresenter {
        return CreatePagePresenterImpl(view, uploader, pageDataSource, communityDataSource, router)
    }
}
