/*
 * When invoked, asks the fragment's presenter to reload.
 */
package unnamed

internal class ReloadAction(private val f: EmojiPickerFragment) : Function0<Unit> {
  override operator fun invoke() {
    f.presenter.reload()
  }
}
