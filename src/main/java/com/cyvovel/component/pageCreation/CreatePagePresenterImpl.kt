/*
 * Runs the wizard as a fixed sequence of steps. showIntro shows the name step, setPageName shows
 * category, selectCategory shows the avatar step, setProfileImage shows the cover step, and
 * setCoverImage posts the page. The answers live in nullable fields, so the setters must run in
 * that order; posting dereferences the name and category with !!. postPage uploads the images on
 * an IO thread, posts the page, stores the page and a matching community locally and broadcasts
 * the change. It returns a PostingPageResult that the main thread turns into navigation or an
 * error message.
 */
package com.cyvovel.component.pageCreation

import com.cyvovel.application.Broadcasts
import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.CommunityAvatar
import com.cyvovel.model.entity.pages.NetworkPageWithData
import com.cyvovel.model.page.Category
import com.cyvovel.network.imageLoading.ImageCategory
import com.cyvovel.sqlite.model.Community
import com.cyvovel.util.TeamColorHelper
import org.json.JSONObject
import unnamed.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.AttachmentUploadApi
import unnamed.CommunityDatabase
import unnamed.CreatePageNameFragment
import io.reactivex.disposables.Disposable
import unnamed.Logger
import unnamed.CreatePageCategoryFragment
import unnamed.PageAvatarStepFragment
import unnamed.PageCoverPhotoFragment
import unnamed.PageRepository
import unnamed.PageRepository2
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class CreatePagePresenterImpl(
        private val view: CreatePageView,
        private val uploader: AttachmentUploadApi,
        private val pageDataSource: PageRepository2,
        private val communityDataSource: CommunityDatabase,
        private val router: PageNavigator
) : CreatePagePresenter {
    /**
     * Answers collected by the steps; each stays null until its setter runs, and images may stay
     * null when skipped.
     */
    private var pageName: String? = null
    private var category: Category? = null
    private var profileImage: CommunityAvatar? = null
    private var coverImage: CommunityAvatar? = null
    /**
     * Subscription of the current post, replaced by each postPage call and disposed in destroy.
     */
    private var disposable: Disposable? = null

    override fun destroy() {
        disposable?.dispose()
    }

    override fun setPageName(name: String) {
        pageName = name
        view.showFragment(CreatePageCategoryFragment(), true)
    }

    override fun setProfileImage(avatar: CommunityAvatar?) {
        profileImage = avatar
        view.showFragment(PageCoverPhotoFragment.newInstance(avatar?.url), true)
    }

    private fun postPage() {
        // A repeated setCoverImage stops delivery of the earlier post's result before a new post
        // starts.
        disposable?.dispose()
        view.showLoading()

        disposable = Single.fromCallable {
            val profileImageResponse = profileImage?.url?.run {
                val path = replace("file://", "")
                uploader.uploadPhoto(path, ImageCategory.PAGE_PROFILE)
            }
            profileImageResponse?.let {
                // A failed upload stops the flow before the page is created, reporting offline as
                // isNoNetwork says.
                if (!it.hasValidData()) return@fromCallable PostingPageResult(false, it.isNoNetwork())
            }

            val coverImageResponse = coverImage?.url?.run {
                val path = replace("file://", "")
                uploader.uploadPhoto(path, ImageCategory.PAGE_COVER)
            }
            coverImageResponse?.let {
                if (!it.hasValidData()) return@fromCallable PostingPageResult(false, it.isNoNetwork())
            }

            // Throws if selectCategory never ran; the exception reaches the error consumer and is
            // shown as a creation error.
            val url = "${HostConfig.getApiV2Url()}/pages/category/${category!!.id}/page"
            val json = JSONObject().apply {
                put("name", pageName!!)
                // Image ids are added only for uploads that returned one, so skipped images leave
                // their keys out.
                profileImageResponse?.data?.imageId?.let {
                    put("profileImageId", it)
                }
                coverImageResponse?.data?.imageId?.let {
                    put("coverImageId", it)
                }
            }
            val response = ApiClient.postWithBody(url, json.toString(), NetworkPageWithData::class.java)
            if (response == null || !response.hasValidData())
                // A null response counts as offline, through the elvis default of true.
                return@fromCallable PostingPageResult(false, response?.isNoNetwork() ?: true)

            val page = PageRepository.toPage(response.data.page, false)
            pageDataSource.savePage(page)

            // Builds a local community of type PAGE from the saved page, with a null name stored
            // as an empty string.
            val community = Community.FACTORY.creator.create(
                    page.id(),
                    page.name() ?: "",
                    Community.Type.PAGE,
                    TeamColorHelper.getTeamColor(),
                    page.coverPhotoUrl(),
                    page.profilePhotoUrl(),
                    true,
                    0,
                    true,
                    true,
                    System.currentTimeMillis(),
                    page.isVerified
            ) as Community
            communityDataSource.insertAll(listOf(community))

            // Tells listeners that the local community list changed.
            Broadcasts.broadcastAction("communitiesUpdated")

            // Only success results carry the id and name that the router needs.
            return@fromCallable PostingPageResult(true, false, page.id(), page.name())
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it.success) {
                                router.openPage(it.pageId!!, it.pageName!!)
                            } else {
                                // The offline flag picks the no-internet message; any other
                                // failure gets the generic error.
                                if (it.offline) {
                                    view.showNoInternet()
                                } else {
                                    view.showCreationError()
                                }
                            }
                        },
                        {
                            // Thrown exceptions are logged and always shown as a creation error,
                            // never as offline.
                            Logger.logError(it)
                            view.showCreationError()
                        }
                )
    }

    override fun setCoverImage(avatar: CommunityAvatar?) {
        // The cover step is the last one, and a null avatar posts the page without a cover.
        coverImage = avatar
        postPage()
    }

    override fun selectCategory(category: Category) {
        this.category = category
        // Requires setPageName to have run first, or the !! throws.
        view.showFragment(PageAvatarStepFragment.newInstance(pageName!!), true)
    }

    override fun showIntro() {
        // Not put on the back stack, so Back from the first step leaves the activity.
        view.showFragment(CreatePageNameFragment(), false)
    }

    /**
     * offline matters only when success is false; pageId and pageName are set only on success.
     */
    private data class PostingPageResult(
            val success: Boolean,
            val offline: Boolean,
            val pageId: String? = null,
            val pageName: String? = null
    )
}
