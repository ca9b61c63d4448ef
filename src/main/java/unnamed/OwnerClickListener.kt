package unnamed

import android.view.View

internal class OwnerClickListener(val f : PhotoStreamGridFragment) : View.OnClickListener {

    /**
     * The clicked view is ignored; the back click goes straight to the fragment's presenter, whose
     * goBack leaves the grid.
     */
    override fun onClick(v: View) {
        f.presenter.goBack()
    }

}
