package unnamed

import android.view.View
import com.cyvovel.model.viewModel.ViewPost

internal class LabelClickHandler(private val owner: PostViewBinder, private val post: ViewPost): View.OnClickListener {

        override fun onClick(view: View?) {
            // Does nothing when the owner has no searchTypeListener set.
            owner.searchTypeListener?.onSearchTypeSelected(post.searchType)
        }
    }
