/*
 * Rebinds the fragment's item view to the view model's current item; it does nothing when that
 * item is null.
 */
package unnamed

internal class DataSyncTask(private val fragment: EmojiPickerFragment) : Runnable {

        override fun run() {
            val item = fragment.viewModel.getCurrentItem()
            if (item != null) {
                fragment.binding.itemView.bind(item)
            }
        }
    }
