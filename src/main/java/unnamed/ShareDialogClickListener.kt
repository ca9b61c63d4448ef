package unnamed

import android.view.View

internal class ShareDialogClickListener(private val fragment: CropAvatarDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        ffa.b(CreateGroupRunnable(this))
                .b(Lia.b())
                .a(EmptyRunnable, FunctionConsumer6(LogErrorReference))

        // Requires the fragment to be attached; activity!! throws otherwise. The new dialog is
        // shown before this one is dismissed.
        GroupNotificationsDialog.show(fragment.activity!!.supportFragmentManager, fragment.group)
        fragment.dismiss()
    }
}
