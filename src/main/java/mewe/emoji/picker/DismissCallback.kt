/*
 * On dismiss, reports search as disabled by passing false to the view model's search listener.
 */
package mewe.emoji.picker

internal class DismissCallback(private val viewModel: EmojiPickerViewModel): ()->Unit {
    override fun invoke() {
        viewModel.searchEnabledListener.invoke(false)
    }
}
