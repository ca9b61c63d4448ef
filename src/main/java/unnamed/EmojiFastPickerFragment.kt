/*
 * Shows a compact emoji picker whose content comes from an injected EmojiFastPickerViewModel
 * through data binding. onCreateView inflates the binding, takes the host activity as
 * ActivityCallback, injects the view model and seeds it with any emojis from the "selected_emojis"
 * argument. After the activity is created, and again on each configuration change, the wrapper's
 * bottom margin is set to the navigation bar height. Taps on the wrapper are passed on to the
 * activity.
 */
package unnamed

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.common.android.getBottomNavBarHeight
import javax.inject.Inject
import mewe.emoji.picker.EmojiFastPickerViewModel

class EmojiFastPickerFragment : DisposableFragment() {

    internal lateinit var activityCallback: ActivityCallback

    private lateinit var binding: EmojiFastPickerBinding
    @Inject
    lateinit var viewModel: EmojiFastPickerViewModel

    init {
        Logger.log("Created new instance of EmojiFastPickerFragment")
    }

    private fun bindWrapperClick() {
        binding.wrapper.setOnClickListener { activityCallback.onFastPickerClicked() }
    }

    private fun adjustBottomMargin() {
        binding.wrapper.apply {
            val mlp = layoutParams as ViewGroup.MarginLayoutParams
            mlp.bottomMargin = context.getBottomNavBarHeight()
            layoutParams = mlp
            requestLayout()
        }
        bindWrapperClick()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adjustBottomMargin()
        bindWrapperClick()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustBottomMargin()
        binding.emojiRecyclerView.reloadEmojis()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EmojiFastPickerBinding.inflate(inflater, container, false)
        // This cast throws if the host activity does not implement ActivityCallback.
        activityCallback = activity!! as ActivityCallback

        // Injection must come before setViewModel, because reading the lateinit viewModel earlier
        // throws.
        EmojiInjector.getInjector(activity!!).injectFastPickerFragment(this)
        binding.setViewModel(viewModel)

        // Only DisplayEmoji items are kept, and any other parcelables in the list are dropped.
        arguments?.getParcelableArrayList<Parcelable>("selected_emojis")?.let {
            viewModel.preselectedEmojis = it.filterIsInstance<DisplayEmoji>()
        }

        binding.emojiRecyclerView.apply {
            addItemDecoration(HorizontalSpacingDecoration(activity!!, com.cyvovel.pro.R.dimen.emoji_fast_padding))
            // The list shows four columns, with padding between items set by the decoration.
            columnsCount = 4
        }

        return binding.root
    }

    companion object
}
