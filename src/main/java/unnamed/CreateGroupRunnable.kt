/*
 * Rx Action that calls ApiRequest.createGroup with the fragment's group and the text currently in
 * its cached text field, passing null as the last argument.
 */
package unnamed

import io.reactivex.functions.Action

import android.widget.EditText
import com.cyvovel.ViewIds

internal class CreateGroupRunnable(private val owner: ShareDialogClickListener) : Action {
    override fun run() {
        val group = owner.fragment.getGroup()
        val editText = owner.fragment.findCachedViewById(ViewIds.textField) as EditText
        ApiRequest.createGroup(group, editText.text.toString(), null)
    }
}
