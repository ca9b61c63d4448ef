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
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EmojiPickerFragment : DisposableFragment(), RefreshListener {

    @Inject
    lateinit var viewModel: EmojiPickerViewModel
    @Inject
    lateinit var emojiStoreResolver: ActivityHelper
    @Inject
    lateinit var emojiNavigator: EmojiKeyProvider
    @Inject
    lateinit var emojiPickerSizeResolver: EmojiPickerSizeResolver
    /**
     * Assigned in onCreateView; refresh or reset before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emojiEmojingPickerRoot: View

    private lateinit var emojiWrapper: LinearLayout
    private lateinit var binding: EmojiPickerBinding
    private lateinit var activityCallback: ActivityCallback

    init {
        Logger.logMessage("Created new instance of EmojiPickerFragment")
    }

    private fun bindListeners() {
        emojiWrapper.setOnClickListener {
            activityCallback.closeEmojiPicker()
        }
        binding.emojiBundleSwitcher
            .setStoreClicked {
                emojiNavigator.openEmojiStore()
            }
        viewModel.fastEmojiVisible = true
        binding.viewModel = viewModel
        binding.emojiPickerView
            .setEmojiPickerControllerAction { emojiKey ->
                viewModel.emojiSelected(emojiKey)
            }
        binding.emojiPickerView
            .setOnCategoryChange { pagerPosition, categoryPosition ->
                if (pagerPosition != categoryPosition) {
                    binding.emojiPickerView.updateScrollView(pagerPosition)
                    binding.emojiBundleSwitcher.updateTranslation(pagerPosition)
                }
            }
        binding.emojiPickerView.isFastEmojiVisible = true
        binding.emojiBundleSwitcher
            .setOpenStoreRequested { emojiNavigator.openEmojiStore() }
        binding.emojiBundleSwitcher.setBundleClicked { viewModel.notifyStoreUpdated() }
        viewModel
            .setCategoryChangeListener { categoryIndex ->
                binding.emojiPickerView.updateScrollView(categoryIndex)
            }
        viewModel
            .setEmojiSelectListener { emojiKey ->
                activityCallback.onEmojiSelected(emojiKey)
            }
        viewModel
            .setSearchEnabledListener { isSearchEnabled ->
                binding.emojiBundleSwitcher.searchEnabled(isSearchEnabled)
            }
        binding.emojiBundleSwitcher.viewModel.setOnBundleSelected {
            binding.emojiBundleSwitcher.switchEmojiBundleCategory(binding.emojiPickerView.currentItem)
        }
        binding.emojiBundleSwitcher.viewModel.setOnBundlesLoaded {
            viewModel.notifyStoreUpdated()
        }
    }

    /**
     * Each call also re-registers every listener through bindListeners, so onActivityCreated binds
     * them twice.
     */
    private fun updateLayout() {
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
        // Posting defers the resize to the root's message queue on the UI thread.
        emojiEmojingPickerRoot.post {
            updateLayout()
        }
    }

    override fun reset() {
        binding.emojiBundleSwitcher.setKeyboardVisible(true)
        // Target is picker height plus 1.5 click areas plus the top panel. With 800, 40 and 56
        // that is 800 + (60 + 56) = 916. Only the added term is truncated.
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
        // The host activity must implement ActivityCallback, otherwise this cast throws
        // ClassCastException.
        activityCallback = (activity as ActivityCallback).also { activityContentView ->
            activityContentView.bindPresenter(this)
        }
        updateLayout()
        bindListeners()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
        binding.emojiPickerView.resetLayout()
        // The layout is reset now and again once queued work on the view has run.
        binding.emojiPickerView.post {
            binding.emojiPickerView.resetLayout()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding = EmojingPickerBinding.inflate(
            inflater,
            container,
            false
        )
        emojiEmojingPickerRoot = fragmentBinding.emojiEmojingPickerRoot
        emojiWrapper = fragmentBinding.emojiWrapper
        binding = fragmentBinding.popupEmoji
        // Injection needs the inflated wrapper's context, so viewModel is unusable before this
        // line.
        EmojiInjector
            .getInjector(emojiWrapper.context)
            .inject(this)
        fragmentBinding.viewModel = viewModel
        //restore pre-selected emojis passed in the arguments
        arguments?.getParcelableArrayList<Parcelable>("selected_emojis")?.let { emojiKeysRaw ->
            viewModel.updatePreselectedEmojis(emojiKeysRaw)
        }
        return fragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.makeState()
        // Bundle switches arriving within 100 ms of each other collapse into the last one.
        disposables.add(
            binding.emojiBundleSwitcher.viewModel
                .selectedBundleChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeBy(onNext = { bundleName ->
                    viewModel.selectBundle(bundleName)
                })
        )
        disposables.add(
        viewModel.emojiClickedObservable.subscribeBy { emojiKey ->
            viewModel.emojiSelected(emojiKey)
        }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * startHeight is read once, when the animation is constructed. With start 400, target 916 and
     * time 0.5 the height is 658.
     */
    class HeightAnimation constructor(private var view: View, private val targetHeight: Int) : Animation() {

        private val startHeight = view.height

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            view.layoutParams.apply {
                height = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
            }.also {
                view.requestLayout()
            }
        }

        /**
         * Tells the framework that this animation changes the view's bounds.
         */
        override fun willChangeBounds() = true
    }

    companion object
}
