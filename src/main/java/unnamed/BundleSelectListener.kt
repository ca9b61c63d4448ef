package unnamed

class BundleSelectListener(private val owner: EmojiPickerFragment) : Function1<EmojiBundle, Unit> {

  override fun invoke(bundle: EmojiBundle) {
    // Selects (and scrolls the bundle strip to) the selected bundle's index in the view model's list.
    val position = owner.viewModel.bundles.indexOf(bundle)
    owner.binding.emojiBundleSwitcher.setSelected(position)
  }

}
