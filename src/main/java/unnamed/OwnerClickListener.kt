package unnamed

import android.view.View

internal class OwnerClickListener(val f : PhotoStreamGridFragment) : View.OnClickListener {

    /**
     * The clicked view is ignored; the click goes straight to the fragment's presenter.
     */
    override fun onClick(v: View) {
        f.presenter.onOwnerClicked()
    }

}
