package mewe.emoji.ui.bundle

/**
 * Returns the view model's current searchTerm, read again on each invocation.
 */
internal class ViewModelKeyGetter(private val viewModel: BundleSwitcherViewModel) : () -> String {
  override fun invoke(): String {
    return viewModel.searchTerm
  }
}
