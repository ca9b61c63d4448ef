/*
 * Runs a profile screen for one user within a group. The group is read from the intent when the
 * object is built. start() reads the user id and name, asks the view to register avatar and cover
 * receivers, and sets the title. It then fetches the profile through the tracker on an io thread
 * and handles the result on the main thread, via checkInvitation and then handleResponse with a
 * ProfileLoadedAction. Later a bind action runs bindProfile. Edits go into editedProfile, a copy
 * made by startEditing, and replace profile only when a save succeeds. Every async call is added
 * to disposables, and destroy() disposes them.
 */
package com.cyvovel.component.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.FeedFilter
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.Invitation
import com.cyvovel.model.entity.User
import com.cyvovel.model.entity.UserAccessType
import com.cyvovel.model.entity.UserStatus
import com.cyvovel.model.entity.avatarUploading.UploadingData
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.initialization.CommonInitialItem
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.model.entity.profile.Profile
import com.cyvovel.pro.R
import com.cyvovel.ui.camera.CameraItem
import javax.inject.Inject
import unnamed.AccountActions
import unnamed.ActionsPanelManager
import unnamed.ApiResponse
import io.reactivex.disposables.CompositeDisposable
import unnamed.EmojiCache2
import unnamed.EmojiKey
import unnamed.InvitationDbHelper
import io.reactivex.schedulers.Schedulers
import unnamed.MainThread
import unnamed.ProfileDescriptionItem
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList
import java.util.HashMap

/**
 * Takes the view, router, request loader and intent from params. Each user action reaches
 * handleAction as an integer id with an optional value, and every result goes back to the view as
 * view.show calls.
 */
class ProfilePresenter(params: ProfileArguments) : ProfileActions2 {

    /**
     * DEFAULT is the starting mode. EDIT lasts from startEditing until a save succeeds, a save
     * with no changes, or back; VIEW follows those exits.
     */
    enum class ViewMode {
        DEFAULT, VIEW, EDIT
    }

    /**
     * Injected in start(). buildStatusItems reads it, so status items can only be built after
     * start() has run.
     */
    @Inject
    lateinit var emojiDataStore: EmojiCache2

    /**
     * Set by onDescriptionEdit and onEditIntent. Cleared when a save begins or back leaves edit
     * mode, and set again if the save request throws.
     */
    private var hasPendingChanges = false

    /**
     * Filled by checkInvitation from the local database. When it is non-null, bindProfile shows
     * the feed settings and invitation actions for another user's profile. buildRequestParams
     * needs it when there is no group application id.
     */
    var invitation: Invitation? = null

    internal val view: ProfileScreen = params.view
    private val router: Router = params.router
    internal val tracker: ProfileRequestFactory = params.loader
    internal val intent: Intent = params.data
    /**
     * Async requests are added here, and destroy() disposes them, so callbacks that have not yet
     * run when the screen is destroyed are dropped.
     */
    private var disposables = CompositeDisposable()

    /**
     * Replaced by applyLoadedProfile after loading, and by editedProfile after a successful save.
     */
    var profile = Profile()

    var viewMode = ViewMode.DEFAULT

    /**
     * Holds edits while in EDIT mode. onSaveClicked sends this object, not profile.
     */
    var editedProfile = Profile()

    private val profileItemMapper = ProfileInfoBuilder()

    /**
     * Lazy, so it is built on the first bindModel call. By then group has already been read in the
     * constructor.
     */
    private val actionsPanelManager: ActionsPanelManager by lazy {
        ActionsPanelManager(view, group)
    }

    /**
     * When this is non-empty, the invitation flow works on a group application. Accepting or
     * declining calls leaveGroup instead of onInvitationAnswered, and the request params use this
     * id.
     */
    internal val groupApplicationId: String? by lazy {
        intent.getStringExtra("groupApplicationId")
    }

    /**
     * Initialized during construction through readGroup, which reads intent. It must stay declared
     * after intent, or intent would not yet be set when readGroup runs.
     */
    val group: Group = readGroup()

    /**
     * Injection comes first because status building needs emojiDataStore. A group with an empty id
     * shows the error state and stops before any load starts.
     */
    override fun start() {
        App.component.inject(this)
        val groupId: CharSequence = group._id()
        if (groupId.length == 0) {
            view.show(ActionIds.errorState())
            return
        }

        // The user id and name go into profile first, so the later steps that query profile see
        // them.
        readIntentExtras()
        notifyAvatarUpdated()
        bindTitle()

        loadInvitationDetails()
    }

    override fun destroy() {
        disposables.dispose()
    }

    /**
     * Results that are cancelled or carry no intent are ignored for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return
        }
        when (requestCode) {
            // Codes 517 and 526 report an avatar chosen from media or taken by the camera. Codes
            // 535 and 536 do the same for the cover. A media result with no MediaEntry shows
            // nothing.
            517 -> {
                val mediaEntry = intent.getParcelableExtra<MediaEntry>("selectedMediaItem")
                if (mediaEntry != null) {
                    view.show(ActionIds.avatarPicked(), ProfileModel(mediaEntry.getFileUrl()))
                }
            }
            526 -> {
                val cameraItem: CameraItem = intent.getParcelableExtra("cameraItem")
                val path = cameraItem.getActualPath()
                view.show(ActionIds.avatarPicked(), ProfileModel(path))
            }
            // Carries the favorite public group chosen for the edited profile, or an empty-list
            // flag.
            538 -> onEditIntent(intent)

            549 -> view.show(ActionIds.finish())
            535 -> {
                val mediaEntry = intent.getParcelableExtra<MediaEntry>("selectedMediaItem")
                if (mediaEntry != null) {
                    view.show(ActionIds.coverPicked(), ProfileModel(mediaEntry.getFileUrl()))
                }
            }
            536 -> {
                val cameraItem: CameraItem = intent.getParcelableExtra("cameraItem")
                val path = cameraItem.getActualPath()
                view.show(ActionIds.coverPicked(), ProfileModel(path))
            }
        }
    }

    /**
     * Images are bound first. An invited-by line, if any, comes next. A deactivated profile then
     * gets only its profile items and none of the edit or invitation controls.
     */
    private fun bindProfile() {
        refreshAvatars()

        if (profile.verified) {
            view.show(ActionIds.verifiedBadge())
        }

        val accessType = profile.accessType
        // The inviter and invite date are shown only for the SGG and MGG access types.
        if (accessType === UserAccessType.SGG || accessType === UserAccessType.MGG) {
            val invitedBy = profile.invitedBy
            view.show(ActionIds.invitedBy(), ProfileModel(invitedBy.name to profile.invitedOn))
        }
        if (profile.deactivated) {
            view.show(ActionIds.deactivated())
            bindProfileModel()
            return
        }

        // For the user's own profile, a group profile opened with the customizeProfile extra goes
        // straight into edit mode. Otherwise only the edit button appears.
        if (profile.isCurrentUserProfile()) {
            if (profile.groupProfile && intent.getBooleanExtra("customizeProfile", false)) {
                startEditing()
            } else {
                view.show(ActionIds.editButton())
            }
            loadFriendStatus()
            bindProfileModel()

        } else {
            bindModel()

            // For another user with no group application, feed switches and invitation actions
            // appear only if a local invitation exists. The two flags go to the view as "true" or
            // "false" strings. With a group application, the invitation actions always appear.
            if (TextUtils.isEmpty(groupApplicationId)) {
                if (invitation != null) {
                    view.show(ActionIds.allowSeeMyFeed(), ProfileModel(profile.feedFilter.allowSeeMyFeed.toString()))
                    view.show(ActionIds.showContactsFeed(), ProfileModel(profile.feedFilter.showContactsFeed.toString()))
                    view.show(ActionIds.feedSettings())
                    view.show(ActionIds.invitationActions())
                }
            } else {
                view.show(ActionIds.invitationActions())
            }
        }
    }

    private fun readIntentExtras() {
        profile.setUserId(intent.getStringExtra("userId"))
        profile.setName(intent.getStringExtra("userName"))
        view.show(ActionIds.initialName(), ProfileModel(profile.getName()))
    }

    /**
     * The action names sent here are the same two that handleIntentAction handles. The cover
     * receiver is skipped inside a group, because group profiles show the group avatar instead of
     * a cover.
     */
    private fun notifyAvatarUpdated() {
        if (profile.isCurrentUserProfile()) {
            view.show(ActionIds.registerReceiver(), ProfileModel("userProfileAvatarUpdated"))
            if (!group.isGroup()) {
                view.show(ActionIds.registerReceiver(), ProfileModel("userCoverAvatarUpdated"))
            }
        }
    }

    /**
     * Own profile in a group: the "my profile in" title, labelled with the group name. Own profile
     * outside a group: the plain "my profile" title with a null label. Another user: the user
     * title, labelled with the profile name.
     */
    private fun bindTitle() {
        if (profile.isCurrentUserProfile()) {
            val titleRes = if (group.isGroup()) R.string.user_profile_label_my_profile_in else R.string.menu_text_my_profile
            val title = if (group.isGroup()) group.name() else null
            val item = CommonInitialItem.createItem(0, titleRes, 0)
            item.label = title
            view.show(ActionIds.ownProfileTitle(), ProfileModel(actionItems = listOf(item)))
        } else {
            val titleRes = R.string.user_profile_label_title
            val item = CommonInitialItem.createItem(0, titleRes, 0)
            item.label = profile.getName()
            view.show(ActionIds.userTitle(), ProfileModel(actionItems = listOf(item)))
        }
    }

    /**
     * Also used by the reload action. Errors are printed and show the error state.
     */
    internal fun loadInvitationDetails() {
        view.show(ActionIds.loading())

        // The fetch is keyed by the group id and the user id set in readIntentExtras. Success goes
        // to checkInvitation on the main thread.
        disposables.add(
            Single.fromCallable { tracker.request(ActionIds.fetchRequest(), hashMapOf<Int, Any>(ProfileActions.groupIdKey to group._id(), ProfileActions.userIdKey to profile.getId())) }
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.scheduler())
                .subscribe({ response -> checkInvitation(response) }, { error ->
                    error.printStackTrace()
                    view.show(ActionIds.hideLoading())
                    view.show(ActionIds.errorState())
                })
        )
    }

    /**
     * Data that is not a Profile goes straight on. A profile with a contact invitation to confirm
     * looks that invitation up locally. If the lookup fails, invitations are synced and looked up
     * again before going on. Even if the sync throws, loading goes on, and invitation may then
     * stay null.
     */
    private fun checkInvitation(response: ApiResponse<*>) {
        if (response.data !is Profile) {
            onProfileLoaded(response)
            return
        }
        val contactInvitationToConfirm = (response.data as Profile).contactInvitationToConfirm
        if (!TextUtils.isEmpty(contactInvitationToConfirm)) {
            invitation = InvitationDbHelper.findById(contactInvitationToConfirm)
            if (invitation == null) {
                // Invitation is not stored locally yet: sync first, then continue with the profile
                disposables.add(
                    Single.fromCallable { AccountActions.processContactInvitations() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThread.scheduler())
                        .subscribe({
                            invitation = InvitationDbHelper.findById(contactInvitationToConfirm)
                            onProfileLoaded(response)
                        }, { error ->
                            error.printStackTrace()
                            onProfileLoaded(response)
                        })
                )
                return
            }
        }
        onProfileLoaded(response)
    }

    /**
     * groupProfile comes from the screen's group, not from the server. The cover URL is taken from
     * the cover link.
     */
    internal fun applyLoadedProfile(loadedProfile: Profile) {
        profile = loadedProfile
        profile.groupProfile = group.isGroup()
        profile.userCover = loadedProfile._links.cover.href
    }

    /**
     * Passes z = true, so ProfileLoadedAction runs whenever the response has data, whatever its
     * success flag. Otherwise the matching error is shown.
     */
    fun onProfileLoaded(response: ApiResponse<*>) {
        view.show(ActionIds.hideLoading())
        // The header fragment that ProfileLoadedAction adds reports back with confirmEvent (bind),
        // which runs bindProfile.
        handleResponse(response, true, ProfileLoadedAction(this, response))
    }

    /**
     * On success, profile and editedProfile become the same object. The next startEditing makes a
     * new copy, so editing after a save cannot change the saved profile.
     */
    fun onProfileSaved(response: ApiResponse<*>) {
        view.show(ActionIds.hideRequestProgress())
        view.show(ActionIds.hideSaveProgress())
        handleResponse(response) {
            profile = editedProfile
            viewMode = ViewMode.VIEW
            view.show(ActionIds.editButton())
            bindProfileModel()
        }
    }

    /**
     * Without a group application, the invitation is answered locally. With one, the application
     * record is removed and the screen closes.
     */
    fun onInvitationResponse(response: ApiResponse<*>, accepted: Boolean) {
        view.show(ActionIds.hideRequestProgress())
        handleResponse(response) {
            if (TextUtils.isEmpty(groupApplicationId)) {
                onInvitationAnswered(accepted)
            } else {
                leaveGroup()
            }
        }
    }

    /**
     * The panel is rebound after either outcome. On success, isRemindDelayExpired is set to false.
     */
    fun onRemindResult(response: ApiResponse<*>) {
        if (response.isSuccess()) {
            profile.isRemindDelayExpired = false
        }

        bindModel()
    }

    /**
     * Detail items are built only for another user's group profile; otherwise null is sent. The
     * action panel is always rebuilt, and refreshImages is passed through to it.
     */
    internal fun bindModel(refreshImages: Boolean = false) {
        var profileVal: ArrayList<ProfileDescriptionItem>? = null

        if (!profile.isCurrentUserProfile() && profile.groupProfile) {
            profileVal = profileItemMapper.buildItems(profile, group, viewMode === ViewMode.EDIT)
        }

        view.show(
            ActionIds.profileItems(),
            ProfileModel(actionItems = actionsPanelManager.buildActions(profile, refreshImages), profileItems = profileVal)
        )
    }

    /**
     * Defaults to the current profile. onEditIntent passes editedProfile so that a pending
     * favorite group shows before it is saved.
     */
    private fun bindProfileModel(profile: Profile = this.profile) {
        view.show(
            ActionIds.profileItems(),
            ProfileModel(
                profileItems = profileItemMapper.buildItems(profile, group, viewMode === ViewMode.EDIT),
                statusItems = buildStatusItems(profile)
            )
        )
    }

    /**
     * Group profiles and a null userStatus give an empty list. In edit mode all six statuses are
     * listed so they can be filled in. Otherwise only the non-empty ones are listed, always in the
     * order listening, drinking, reading, eating, watching, quoting. Example: outside edit mode,
     * with only reading = "x", one item is returned.
     */
    private fun buildStatusItems(profile: Profile): ArrayList<StatusModel> {
        val statuses = ArrayList<StatusModel>()
        if (!profile.groupProfile) {
            val isEditMode = viewMode === ViewMode.EDIT
            val userStatus: UserStatus? = profile.userStatus
            if (userStatus != null) {
                fun addStatus(value: String?, id: Int, labelRes: Int, emoji: EmojiKey) {
                    if (isEditMode || !TextUtils.isEmpty(value)) {
                        statuses.add(StatusModel(id, labelRes, value ?: "", emoji, isEditMode))
                    }
                }
                addStatus(userStatus.listening, ActionIds.listening(), R.string.contacts_label_listening_to,
                    emojiDataStore.findEmoji(ProfileStatusView.musicNoteIcon)!!)
                addStatus(userStatus.drinking, ActionIds.drinking(), R.string.contacts_label_drinking,
                    emojiDataStore.findEmoji(ProfileStatusView.coffeeIcon)!!)
                addStatus(userStatus.reading, ActionIds.reading(), R.string.contacts_label_reading,
                    emojiDataStore.findEmoji(ProfileStatusView.notebookIcon)!!)
                addStatus(userStatus.eating, ActionIds.eating(), R.string.contacts_label_eating,
                    emojiDataStore.findEmoji(ProfileStatusView.hamburgerIcon)!!)
                addStatus(userStatus.watching, ActionIds.watching(), R.string.contacts_label_watching,
                    emojiDataStore.findEmoji(ProfileStatusView.tvIcon)!!)
                addStatus(userStatus.quoting, ActionIds.quoting(), R.string.contacts_label_quoting,
                    emojiDataStore.findEmoji(ProfileStatusView.thoughtBalloonIcon)!!)
            }
        }
        return statuses
    }

    /**
     * Edit, save, back and bind ids are handled here, and everything else goes to
     * handleOtherAction. An editField action with a null value is ignored.
     */
    override fun handleAction(
        type: Int,
        value: Any?
    ) {
        when (type) {
            ActionIds.bind() -> bindProfile()
            ActionIds.avatarsChanged() -> refreshAvatarsOnly()
            ActionIds.back() -> onActionClick()
            ActionIds.close() -> onBackPressedAction()
            ActionIds.editField() -> if (value != null) onDescriptionEdit(value as ProfileDescriptionItem)
            ActionIds.showProfile() -> switchToViewMode()
            ActionIds.editOrSave() -> onSaveClicked()
            ActionIds.editCancelled() -> switchToViewMode()
            else -> handleOtherAction(type, value)
        }
    }

    private fun handleOtherAction(
        type: Int,
        value: Any?
    ) {
        when (type) {
            // The flag is flipped locally before the request is sent. The response is never
            // observed, so the local value stays flipped whatever the server replies, and errors
            // are only printed. toggleMyFeed below works the same way.
            ActionIds.toggleContactsFeed() -> {
                profile.feedFilter.showContactsFeed = !profile.feedFilter.showContactsFeed
                disposables.add(
                    Single.fromCallable { tracker.request(ProfileActions.showContactsFeedAction, hashMapOf<Int, Any>(ProfileActions.profileKey to profile)) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { error -> error.printStackTrace() })
                )
            }
            ActionIds.toggleMyFeed() -> {
                val feedFilter: FeedFilter = profile.feedFilter
                feedFilter.allowSeeMyFeed = !feedFilter.allowSeeMyFeed
                disposables.add(
                    Single.fromCallable { tracker.request(ProfileActions.allowSeeMyFeedAction, hashMapOf<Int, Any>(ProfileActions.profileKey to profile)) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { error -> error.printStackTrace() })
                )
            }
            ActionIds.openUser() -> {
                router.route(type, hashMapOf(Pair(ActionIds.userId(), profile.getId())))
            }
            // The invitation id is sent as "" when there is no invitation, and hasInvitation tells
            // the two cases apart. value must be non-null here.
            ActionIds.openProfileItem() -> {
                router.route(
                    type,
                    hashMapOf(*arrayOf(
                        Pair(ActionIds.item(), value!!),
                        Pair(ActionIds.profile(), profile),
                        Pair(ActionIds.groupId(), group._id()),
                        Pair(ActionIds.groupColor(), group.groupColor()),
                        Pair(ActionIds.isGroup(), group.isGroup()),
                        Pair(ActionIds.hasInvitation(), invitation != null),
                        Pair(ActionIds.invitationId(), invitation?.id ?: "")
                    ))
                )
            }
            ActionIds.favoriteGroup() -> {
                onFavoriteToggle()
            }
            ActionIds.phone() -> {
                router.route(ActionIds.phone(), hashMapOf(Pair(ActionIds.phone(), profile.phone)))
            }
            ActionIds.email() -> {
                router.route(ActionIds.email(), hashMapOf(Pair(ActionIds.email(), profile.email)))
            }
            ActionIds.reload() -> {
                loadInvitationDetails()
            }
            ActionIds.openContacts() -> {
                val bundle = Bundle().apply {
                    this.putInt("groupColor", group.groupColor())
                    this.putString("userId", profile.getId())
                    this.putString("userName", profile.getName())
                    this.putString("userFirstName", profile.getFirstName())
                    // Suggesting contacts is allowed only when contactInvitationToConfirm is null.
                    // An empty string still counts as present.
                    this.putBoolean("canSuggestContacts", profile.contactInvitationToConfirm == null)
                }
                router.route(type, hashMapOf(Pair(type, bundle)))
            }

            ActionIds.remind() -> {
                remindUser()
            }
            ActionIds.acceptInvitation() -> {
                onInviteAction(type)
            }
            ActionIds.declineInvitation() -> {
                onInviteAction(type)
            }
            ActionIds.inviteToGroup() -> {
                router.route(
                    type,
                    hashMapOf(*arrayOf(
                        Pair(ActionIds.groupColor(), group.groupColor()),
                        Pair(ActionIds.isGroup(), group.isGroup()),
                        Pair(ActionIds.groupId(), group._id()),
                        Pair(ActionIds.userId(), profile.getId()),
                        Pair(ActionIds.userName(), profile.getName()),
                        Pair(ActionIds.invitationId(), invitation?.id ?: "")
                    ))
                )
            }
            ActionIds.profileDetails() -> {
                router.route(type, hashMapOf(Pair(type, profile)))
            }
            ActionIds.profileOptions() -> {
                router.route(type, hashMapOf(Pair(type, profile)))
            }
            // The broadcast action must carry an Intent. The two upload actions must carry a
            // String path.
            ActionIds.broadcast() -> {
                handleIntentAction(value!! as Intent)
            }
            ActionIds.avatarUpload() -> {
                onAvatarPath(value!! as String)
            }
            ActionIds.coverUpload() -> {
                onCoverPath(value!! as String)
            }
            ActionIds.invited() -> {
                resetInviteState()
            }
            ActionIds.userActions() -> {
                router.route(type, hashMapOf(
                    Pair(ActionIds.groupColor(), group.groupColor()),
                    Pair(ActionIds.userId(), profile.getId()),
                    Pair(ActionIds.userName(), profile.getName())
                )
                )
            }
            ActionIds.showUserMenu() -> {
                view.show(ActionIds.userMenu(),
                    ProfileModel(actionItems = listOf(
                        CommonInitialItem.createItem(ActionIds.userId(), profile.getId()),
                        CommonInitialItem.createItem(ActionIds.userName(), profile.getName())
                    ))
                )
            }
            ActionIds.profileAction(), ActionIds.secondaryProfileAction() -> {
                router.route(type, hashMapOf(Pair(ActionIds.profile(), profile)))
            }
            else -> router.route(type)
        }
    }

    /**
     * Rebinds items from profile, so pending edits in editedProfile are no longer shown.
     * hasPendingChanges is left as it is.
     */
    private fun switchToViewMode() {
        viewMode = ViewMode.VIEW
        bindProfileModel()
    }

    /**
     * The same request serves both answers, and the answer is told apart by comparing state with
     * the accept id. Errors are only printed.
     */
    private fun onInviteAction(state: Int) {
        disposables.add(
            Single.fromCallable { tracker.request(state, buildRequestParams()) }
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.scheduler())
                .subscribe(
                    { response -> onInvitationResponse(response, state == ActionIds.acceptInvitation()) },
                    { error -> error.printStackTrace() }
                )
        )
    }

    /**
     * The local invitation is deleted on an io thread, and the UI does not wait for it. Accepting
     * marks the user as a contact who can chat and rebinds the panel. Declining closes the screen.
     */
    private fun onInvitationAnswered(accepted: Boolean) {
        val invitation = this.invitation
        if (invitation != null) {
            disposables.add(
                Completable.fromAction { InvitationDbHelper.deleteById(invitation.id) }
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            )
        }
        if (accepted) {
            view.show(ActionIds.contactAdded())
            view.show(ActionIds.chatEnabled())
            profile.isContact = true
            profile.canChat = true
            bindModel()
        } else {
            view.show(ActionIds.finish())
        }
    }

    /**
     * Runs once an invitation has been sent. The user can now be reminded but not invited again,
     * and the panel is rebuilt to match.
     */
    private fun resetInviteState() {
        profile.canRemindUser = true
        profile.isRemindDelayExpired = false
        profile.canBeInvited = false
        bindModel()
    }

    /**
     * Runs on the calling thread. It removes the stored application, tells listeners that
     * applications changed, and then closes the screen.
     */
    internal fun leaveGroup() {
        InvitationDbHelper.deleteById(groupApplicationId)
        Broadcasts.broadcastGroupApplicationsUpdated()
        view.show(ActionIds.finish())
    }

    /**
     * The params key on groupApplicationId when it is set; otherwise they key on the invitation
     * id.
     */
    internal fun buildRequestParams(): HashMap<Int, Any> {
        return if (TextUtils.isEmpty(groupApplicationId)) {
            hashMapOf(Pair(ActionIds.invitationId(), invitation!!.id))
        } else {
            hashMapOf(Pair(ActionIds.groupApplicationId(), groupApplicationId!!))

        }
    }

    /**
     * The progress shown here is hidden again in handleIntentAction when the avatar broadcast
     * arrives.
     */
    private fun onAvatarPath(path: String) {
        view.show(ActionIds.avatarProgress())
        uploadImage(path, UploadingData.ImageType.USER_AVATAR)
    }

    private fun onCoverPath(path: String) {
        view.show(ActionIds.coverProgress())
        uploadImage(path, UploadingData.ImageType.USER_COVER_IMAGE)
    }

    /**
     * UploadingDataFactory builds the upload data on an io thread. The result is routed to the
     * upload screen on the main thread, and errors are only printed.
     */
    private fun uploadImage(path: String, type: UploadingData.ImageType) {
        disposables.add(
            Single.fromCallable(UploadingDataFactory(this, path, type))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThread.scheduler())
                .subscribe({ data -> openUploading(data) }, { error -> error.printStackTrace() })
        )
    }

    internal fun openUploading(data: UploadingData) {
        router.route(ActionIds.avatarUpload(), hashMapOf(Pair(ActionIds.avatarUpload(), data)))
    }

    /**
     * Broadcasts with a null action or any other action are ignored.
     */
    private fun handleIntentAction(broadcast: Intent) {
        val action = broadcast.action
        if (action != null) {
            when (action) {
                "userProfileAvatarUpdated" -> {
                    // The avatar is replaced only for a successful broadcast with a non-empty
                    // avatar. The progress indicator is hidden in every case.
                    if (broadcast.getBooleanExtra("success", false) && !TextUtils.isEmpty(broadcast.getStringExtra("avatar"))) {
                        profile.userAvatar = broadcast.getStringExtra("avatar")
                        view.show(ActionIds.avatar(), ProfileModel(profile.userAvatar))
                    }
                    view.show(ActionIds.hideAvatarProgress())
                }
                "userCoverAvatarUpdated" -> {
                    // userCover is overwritten even with an empty or missing result, but the view
                    // is updated only when the result is non-empty.
                    profile.userCover = broadcast.getStringExtra("avatar_uploading_result")
                    if (!TextUtils.isEmpty(profile.userCover)) {
                        view.show(ActionIds.cover(), ProfileModel(profile.userCover))
                    }
                    view.show(ActionIds.hideCoverProgress())
                }
            }
        }
    }

    private fun refreshAvatarsOnly() {
        refreshAvatars()
    }

    /**
     * The picked group goes into editedProfile, not profile, so it is kept only if a later save
     * succeeds.
     */
    private fun onEditIntent(intent: Intent) {
        if (intent.hasExtra("emptyGroupsList")) {
            view.show(ActionIds.noPublicGroups())

        } else {
            hasPendingChanges = true
            editedProfile.favoritePublicGroup = intent.getSerializableExtra("group") as GroupSearchData
            bindProfileModel(editedProfile)
        }
    }

    /**
     * With unsaved edits, back asks for confirmation first. Otherwise it falls through to the
     * normal back handling.
     */
    private fun onActionClick() {
        if (viewMode === ViewMode.EDIT && hasPendingChanges) {
            view.show(ActionIds.discardChangesDialog())
        } else {
            onBackPressedAction()
        }
    }

    /**
     * Back goes one level at a time. EDIT leaves for VIEW and drops the pending flag. VIEW on
     * another user's profile returns to DEFAULT. Anything else closes the screen, such as the
     * user's own profile in VIEW or DEFAULT mode.
     */
    private fun onBackPressedAction() {
        if (viewMode === ViewMode.EDIT) {
            viewMode = ViewMode.VIEW
            hasPendingChanges = false
            view.show(ActionIds.editButton())
            bindProfileModel()

        } else if (viewMode === ViewMode.VIEW && !profile.isCurrentUserProfile()) {
            viewMode = ViewMode.DEFAULT
            bindModel()

        } else {
            view.show(
                ActionIds.finish()
            )
        }
    }

    /**
     * Edit mode is entered only if needed, so a second edit keeps the earlier ones in
     * editedProfile. The six status ids write to userStatus, and every other field goes through
     * applyEdit.
     */
    private fun onDescriptionEdit(field: ProfileDescriptionItem) {
        hasPendingChanges = true

        if (viewMode !== ViewMode.EDIT) {
            startEditing()
        }

        when (field.id) {
            ActionIds.listening() -> editedProfile.userStatus.listening = field.value
            ActionIds.reading() -> editedProfile.userStatus.reading = field.value
            ActionIds.drinking() -> editedProfile.userStatus.drinking = field.value
            ActionIds.eating() -> editedProfile.userStatus.eating = field.value
            ActionIds.watching() -> editedProfile.userStatus.watching = field.value
            ActionIds.quoting() -> editedProfile.userStatus.quoting = field.value
            else -> profileItemMapper.applyEdit(editedProfile, field)
        }
    }

    /**
     * Outside edit mode, this enters edit mode. With changes, it saves editedProfile with the
     * group, and on success onProfileSaved takes over. With no changes, it just returns to VIEW
     * mode.
     */
    private fun onSaveClicked() {
        when {
            viewMode !== ViewMode.EDIT -> {
                startEditing()
                bindProfileModel()
            }
            hasPendingChanges -> {
                hasPendingChanges = false
                view.show(ActionIds.saveProgress())

                disposables.add(
                    Single.fromCallable { tracker.request(ProfileActions.updateGroupProfileAction, hashMapOf<Int, Any>(ProfileActions.groupKey to group, ProfileActions.profileKey to editedProfile)) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThread.scheduler())
                        .subscribe(
                            { response -> onProfileSaved(response) },
                            { error ->
                                error.printStackTrace()
                                // Restoring the flag lets a later save, or the discard dialog,
                                // still see the unsaved changes.
                                hasPendingChanges = true
                                view.show(ActionIds.hideSaveProgress())
                            }
                        )
                )
            }
            else -> {
                viewMode = ViewMode.VIEW
                view.show(ActionIds.editButton())
                view.show(ActionIds.hideSaveProgress())
                bindProfileModel()
            }
        }
    }

    // Runs the callback for a usable response, otherwise shows the matching error state.
    internal fun <T> handleResponse(
        bo: ApiResponse<T>,
        z: Boolean = false,
        function: () -> Unit
    ) {
        // Example: with z = false, a successful response runs the callback. With z = true, a
        // failed response that still has data also runs it. Only the last branch hides the loading
        // indicator.
        if (!z && bo.isSuccess()) {
            function.invoke()
        } else if (bo.hasData()) {
            function.invoke()
        } else if (bo.isNetworkError()) {
            view.show(ActionIds.networkError())
        } else if (bo.isServerError()) {
            view.show(ActionIds.serverError())
        } else {
            view.show(ActionIds.hideLoading())
            view.show(ActionIds.errorState())
        }
    }

    /**
     * In edit mode, the picker opens empty. Otherwise it opens with the saved favorite group.
     */
    private fun onFavoriteToggle() {
        if (viewMode === ViewMode.EDIT) {
            router.route(ActionIds.favoriteGroupScreen())
        } else {
            router.route(ActionIds.favoriteGroupScreen(), hashMapOf(Pair(ActionIds.favoriteGroup(), profile.favoritePublicGroup)))
        }
    }

    private fun startEditing() {
        // Edits go to a copy, so profile stays unchanged until a save succeeds. Cancel and back
        // can then just rebind from profile.
        editedProfile = Profile(profile)
        view.show(ActionIds.editMode())
        viewMode = ViewMode.EDIT
    }

    private fun readGroup(): Group {
        var result: Group = intent.getParcelableExtra<Group>("group") as Group
        // A group marked as a private post is replaced by the ContactsGroup instance for this
        // screen.
        if (result.isPrivatePost) {
            result = ContactsGroup.getInstance()
        }
        return result
    }

    /**
     * The NSFW variant is sent before the normal avatar. Group profiles show the group avatar
     * instead of a cover.
     */
    private fun refreshAvatars() {
        if (isAvatarNsfwHidden()) {
            view.show(ActionIds.nsfwAvatar(), ProfileModel(profile.userAvatar))
            if (group.isContacts) {
                view.show(ActionIds.nsfwContactsNotice())
            }
        }
        view.show(ActionIds.avatar(), ProfileModel(profile.userAvatar))
        if (profile.groupProfile) {
            view.show(ActionIds.groupAvatar(), ProfileModel(group.groupAvatar()))
        } else {
            view.show(ActionIds.cover(), ProfileModel(profile.userCover))
            if (isAvatarNsfwHidden()) {
                view.show(ActionIds.nsfwCover(), ProfileModel(profile.userCover))
            }
        }
    }

    /**
     * True only for an avatar flagged NSFW that belongs to neither a contact nor the current user.
     */
    internal fun isAvatarNsfwHidden(): Boolean {
        return profile.isUserAvatarNSFW &&
            !profile.isContact &&
            !profile.isCurrentUserProfile()
    }

    private fun remindUser() {
        // The panel is rebuilt with refreshImages = true before the request is sent, and
        // onRemindResult rebuilds it again once the reply arrives.
        bindModel(true)
        disposables.add(Single.fromCallable { tracker.request(ProfileActions.sendInviteReminderAction, hashMapOf<Int, Any>(ProfileActions.profileKey to profile)) }
            .subscribeOn(Schedulers.io())
            .observeOn(MainThread.scheduler())
            .subscribe({ response -> onRemindResult(response) }, { error -> error.printStackTrace() }))
    }

    /**
     * Hides only the progress indicators. The cover indicator is skipped inside a group, as in
     * notifyAvatarUpdated.
     */
    private fun loadFriendStatus() {
        view.show(ActionIds.hideAvatarProgress())
        if (!group.isGroup()) {
            view.show(ActionIds.hideCoverProgress())
        }
    }

}
