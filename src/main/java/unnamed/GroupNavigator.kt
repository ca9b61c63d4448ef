/*
 * Starts group-related screens from whatever Context the holder wraps. Group and members screens
 * open directly with the group as an extra. A group known only by id is either opened through
 * GroupSaveAction on the current BaseActivity, or handed to the loader launcher.
 * loadGroupWithProgress fetches a group in the background and only does anything when the held
 * context is a BaseActivity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyvovel.application.App
import com.cyvovel.application.GroupSaveAction
import com.cyvovel.component.loader.LoaderLauncher
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.activity.GroupActivity
import com.cyvovel.ui.activity.GroupMembersActivity
import com.cyvovel.ui.base.BaseActivity
import io.reactivex.rxkotlin.subscribeBy

class GroupNavigator(context: Context, private val loaderNavigator: LoaderLauncher)
    : ContextHolder(context), GroupOpener {
    /**
     * The JVM name is changed so the generated getter does not clash with the inherited
     * getContext.
     */
    @get:JvmName("heldContext")
    private val context: Context
        get() = getContext()

    fun openMembers(group: Group) {
        val intent = Intent(context, GroupMembersActivity::class.java)
        intent.putExtra("group", group)
        context.startActivity(intent)
        if (context is Activity) {
        }
    }

    override fun openGroup(group: Group, showFtue: Boolean) {
        val intent = Intent(context, GroupActivity::class.java)
        intent.putToHeap("group", group)
        intent.putExtra("show_ftue", showFtue)
        context.startActivity(intent)
        if (context is Activity) {
        }
    }

    fun loadGroupWithProgress(groupId: String, requestCode: Int) {
        // Because context is a property with a custom getter, Kotlin cannot smart-cast it, which
        // is why each use below casts to BaseActivity explicitly.
        if (context is BaseActivity) {
            val repository = App.component.provideGroupRepository()
            val schedulersProvider = App.component.provideSchedulerProvider()
            (context as BaseActivity).showProgressSafely()
            (context as BaseActivity).disposables
                .add(
                    repository.getGroup(groupId)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.mainThread())
                        .subscribeBy(
                            ErrorHandler(context as BaseActivity),
                            OpenGroupAction(context as BaseActivity, this, groupId, requestCode)
                        )
                )
        }
    }

    override fun openGroupById(groupId: String, showFtue: Boolean, forceLoader: Boolean) {
        val groupAction = GroupSaveAction(groupId, showFtue)
        // With forceLoader set, or with a context that is not a BaseActivity, opening always goes
        // through the loader. For example, an application context with forceLoader false still
        // takes the loader path.
        if (context is BaseActivity && !forceLoader) {
            groupAction.open(context as BaseActivity)
        } else {
            loaderNavigator.openLoader(groupId, groupAction)
        }
    }
}
