/*
 * Hosts the emoji picker panel. onCreateView inflates the layout, injects the view model and
 * helpers, and restores preselected emojis from the arguments; onActivityCreated then ties the
 * fragment to its host's ActivityCallback, sizes the panel and wires listeners. Picks go through
 * the view model to activityCallback.onEmojiSelected, and a tap on the outer wrapper closes the
 * picker. refresh and configuration changes resize the panel, and reset grows it with an animated
 * height change. The binding, view model and activityCallback are lateinit and shared by these
 * methods, so onCreateView and onActivityCreated must run before any of the others.
 */
package unnamed

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.LinearLayout
import com.cyvovel.common.android.getBottomNavBarHeight
import mewe.emoji.R
import mewe.emoji.picker.EmojiKeyProvider
import mewe.emoji.picker.EmojiPickerSizeResolver
import mewe.emoji.picker.EmojiPickerViewModel
import javax.inject.Inject

class EmojiPickerFragment : DisposableFragment(), RefreshListener2 {

    @Inject
    lateinit var viewModel: EmojiPickerViewModel
    @Inject
    lateinit var emojiStoreResolver: ActivityHelper
    @Inject
    lateinit var emojiNavigator: EmojiKeyProvider
    @Inject
    lateinit var emojiPickerSizeResolver: EmojiPickerSizeResolver
    /**
     * Outer root whose height is set from the resolver's picker height; it is assigned in
     * onCreateView.
     */
    lateinit var emojiEmojingPickerRoot: View

    private lateinit var emojiWrapper: LinearLayout
    /**
     * Inner popup binding taken from the fragment layout, not the fragment layout's own binding.
     */
    internal lateinit var binding: EmojiPickerBinding
    /**
     * The host activity is cast to ActivityCallback in onActivityCreated; a host of any other type
     * fails there with ClassCastException.
     */
    internal lateinit var activityCallback: ActivityCallback

    init {
        Logger.logMessage("Created new instance of EmojiPickerFragment")
    }

    private fun bindListeners() {
        // A tap on the wrapper around the panel asks the host to close the picker.
        emojiWrapper.setOnClickListener {
            activityCallback.closeEmojiPicker()
        }
        binding.emojiBundleSwitcher.storeClicked = { emojiStoreResolver.bindActivity(requireActivity()) }
        viewModel.fastEmojiVisible = true
        binding.viewModel = viewModel
        // A tap on an emoji cell shows its tone popup; a category change selects it in the model.
        binding.emojiPager.emojiPickerControllerAction = EmojiPickerCallback(this)
        binding.emojiPager.onCategoryChange = EmojiCategoryAction(this)
        binding.emojiPager.fastEmojiVisible = true
        binding.emojiBundleSwitcher.openStoreRequested = { viewModel.openStoreAction() }
        binding.emojiBundleSwitcher.bundleClicked = { viewModel.currentMode = EmojiPickerViewModel.Mode.BUNDLE }
        viewModel.categoryChangeListener = EventForwarder(this)
        // Picked emoji keys reach the host only through this listener, which onResume also calls
        // directly.
        viewModel.emojiSelectListener = { emojiKey -> activityCallback.onEmojiSelected(emojiKey) }
        viewModel.searchEnabledListener = { isSearchEnabled -> binding.emojiBundleSwitcher.searchEnabled = isSearchEnabled }
        // Switching between bundles, categories and search changes the picker's mode.
        binding.emojiBundleSwitcher.viewModel.setStateListener(EmojiBundleSwitchLambda(this))
    }

    private fun updateLayout() {
        // The height is read from the resolver on each call, and the wrapper's bottom margin is
        // set to the bottom nav bar height.
        val layoutParams = emojiEmojingPickerRoot.layoutParams
        layoutParams.height = emojiPickerSizeResolver.getPickerHeight()
        emojiEmojingPickerRoot.layoutParams = layoutParams
        emojiEmojingPickerRoot.requestLayout()
        val params = emojiWrapper.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = emojiWrapper.context.getBottomNavBarHeight()
        emojiWrapper.layoutParams = params
        emojiWrapper.requestLayout()
        bindListeners()
    }

    override fun refresh() {
        // Posting defers the resize until the root's queued work has run.
        emojiEmojingPickerRoot.post {
            updateLayout()
        }
    }

    override fun reset() {
        binding.emojiBundleSwitcher.keyboardVisible = true
        // The target is the picker height plus one and a half click areas plus the top panel; with
        // 600, 40 and 50 px that is 600 + (60 + 50) = 710. The added part is a Double and toInt
        // truncates it, so a 41 px click area gives 111.5, then 111.
        val animation: Animation = HeightAnimation(
            emojiEmojingPickerRoot,
            emojiPickerSizeResolver.getPickerHeight() +
                    (resources.getDimensionPixelSize(R.dimen.emoji_click_area) * 1.5 +
                            resources.getDimensionPixelSize(R.dimen.emoji_picker_top_panel_height)).toInt()
        )
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 300L
        emojiEmojingPickerRoot.startAnimation(animation)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCallback = (activity as ActivityCallback).also { activityContentView ->
            activityContentView.bindPresenter(this)
        }
        updateLayout()
        bindListeners()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Panel height and bottom margin are recomputed for the new configuration.
        updateLayout()
        // The pages are laid out again once queued work on the view has run.
        binding.emojiPager.post {
            binding.emojiPager.requestLayout()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        val fragmentBinding = EmojingPickerBinding.inflate(
            inflater,
            container,
            false
        )
        emojiEmojingPickerRoot = fragmentBinding.emojiEmojingPickerRoot
        emojiWrapper = fragmentBinding.emojiWrapper
        binding = fragmentBinding.popupEmoji
        // Injection uses the wrapper's context, so it must follow the view lookups and come before
        // any use of the @Inject fields, such as the next line.
        EmojiInjector
            .getInjector(emojiWrapper.context)
            .injectPickerFragment(this)
        // An absent "selected_emojis" list leaves preselection unchanged, and entries that are not
        // DisplayEmoji are dropped before they reach the model.
        fragmentBinding.viewModel = viewModel
        //restore pre-selected emojis passed in the arguments
        arguments?.getParcelableArrayList<Parcelable>("selected_emojis")?.let { emojiKeysRaw ->
            viewModel.updatePreselectedEmojis(emojiKeysRaw.filterIsInstance<DisplayEmoji>())
        }
        return fragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The model is reset on every resume, before the click subscription is added to
        // disposables.
        viewModel.reset()
        // A clicked emoji joins the recents, then goes to the select listener, which hands it to
        // the host activity.
        disposables.add(
            viewModel.getEmojiClickedObservable().subscribe { emojiKey ->
                EventForwarder2(this)(emojiKey)
                viewModel.emojiSelectListener(emojiKey)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class HeightAnimation constructor(private var view: View, private val targetHeight: Int) : Animation() {

        /**
         * Captured once at construction from the view's current height, so the animation starts
         * from whatever height the view has at that moment.
         */
        private val startHeight = view.height

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            view.layoutParams.apply {
                // Linear blend of start and target by the interpolated fraction; going from 400 to
                // 710, a fraction of 0.5 gives 400 + 310 × 0.5 = 555.
                height = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
            }.also {
                view.requestLayout()
            }
        }

        /**
         * Tells the animation framework that the view's bounds change while it runs.
         */
        override fun willChangeBounds() = true
    }

    companion object
}
