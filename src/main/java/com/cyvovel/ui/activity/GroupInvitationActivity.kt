/*
 * Lets the user invite another user to one of their groups. Communities for that user are listed
 * in a single-selection CommunitiesFragment. Choosing a group community opens a confirmation that
 * names the invitee and the group, and a confirm passes the choice to
 * GroupInvitationDialogClickListener. Choices of other community types are ignored. launch
 * supplies the user id, user name and toolbar color as extras.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import butterknife.ButterKnife
import com.cyvovel.ViewIds
import com.cyvovel.model.base.Checkable
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Community
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.fragment.CommunitiesFragment
import com.cyvovel.util.TeamColorHelper
import unnamed.CommunityAdapter
import unnamed.DialogHelper
import unnamed.setColor

class GroupInvitationActivity : LegacyBaseActivity(), CommunityAdapter.SelectionListener {

    private var userId: String? = null
    private var userName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.container_toolbar)
        ButterKnife.bind(this)
        // The user id and name are read before the fragment is built, because the builder needs
        // the id.
        userId = intent.getStringExtra("userId")
        userName = intent.getStringExtra("userName")
        val builder = CommunitiesFragment.Builder()
        builder.setMode(CommunitiesFragment.Mode.SINGLE_SELECTION)
        builder.setShowUniversalGroup(true)
        // The non-null assertion throws if "userId" was not passed, so launch is the entry point
        // expected to fill it.
        builder.setUserId(userId!!)
        val fragment = builder.build()
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Falls back to the team color when no "groupColor" extra is present.
        val groupColor = intent.getIntExtra("groupColor", TeamColorHelper.getTeamColor())
        findViewById<Toolbar>(ViewIds.toolbar).setColor(groupColor)
    }

    override fun onSelected(checkable: Checkable<Community>) {
        val communityInfo = checkable.data
        // Only GROUP communities trigger a confirmation; choosing any other type does nothing.
        if (communityInfo.type() == Community.Type.GROUP) {
            val format = getString(R.string.group_invitation_question)
            // The resource string is filled with the invitee's name and then the community's name,
            // in that order.
            val question = java.lang.String.format(format, userName, communityInfo.name())
            DialogHelper.showConfirmDialog(this, question, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    // A new listener is built for each click, carrying the activity, the chosen
                    // community and its checkable to act on the dialog result.
                    GroupInvitationDialogClickListener(this@GroupInvitationActivity, communityInfo, checkable).onClick(dialog, which)

                }
            })
        }
    }

    companion object {
        /**
         * Lets the dialog listener read the invitee's id without a public property.
         */
        fun getUserId(activity: GroupInvitationActivity): String? = activity.userId

        fun launch(activity: Activity, groupColor: Int, userId: String, userName: String) {
            val intent = Intent(activity, GroupInvitationActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("userName", userName)
            intent.putExtra("groupColor", groupColor)
            activity.startActivity(intent)
        }
    }
}
