/*
 * Shows a group's details and lets the user act on it: either open the group, or apply to it,
 * optionally answering the group's questions. A GroupInfoManager built from the launch intent
 * supplies the displayed group data and performs the requests, and the views are bound only after
 * its requestJoin callback succeeds. A single action handler moves between an info panel and a
 * questions panel. A successful application returns RESULT_OK with the group id.
 */
package com.cyvovel.component.group.groupInfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.cyvovel.application.DataManager
import com.cyvovel.common.android.setVisible
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.group.Group
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity

import kotlinx.android.synthetic.main.activity_group_info.*
import kotlinx.android.synthetic.main.itm_editable_description.view.*

import unnamed.ReportDialogs
import unnamed.ScreenUtils
import unnamed.ViewStyler
import unnamed.setColor

class GroupInfoActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launchByName(context: Context, groupName: String, publicGroupId: String) {
            val intent = Intent(context, GroupInfoActivity::class.java).apply {
                putExtra("groupId", publicGroupId)
                putExtra("groupName", groupName)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(activity: Activity, group: GroupSearchData, isQuestionsMode: Boolean) {
            val intent = Intent(activity, GroupInfoActivity::class.java).apply {
                putExtra("group", group)
                putExtra("questionsMode", isQuestionsMode)
            }
            // Both result-returning launches use request code 548, so a caller's onActivityResult
            // cannot tell them apart by code.
            activity.startActivityForResult(intent, 548)
        }

        @JvmStatic
        fun startFromInvitation(activity: Activity, group: Group) {
            val intent = Intent(activity, GroupInfoActivity::class.java).apply {
                putExtra("group", group)
                putExtra("fromInvitation", true)
            }
            activity.startActivityForResult(intent, 548)
        }
    }

    /**
     * Built on first access, which is the requestJoin call in onCreate; the launch intent's extras
     * pick the implementation.
     */
    private val groupManager: GroupInfoManager by lazy {
        GroupInfoManager.create(intent)
    }
    /**
     * One input per question, in the order the questions were added; handleActionClick reads them
     * when submitting answers.
     */
    private val questionInputs = ArrayList<EditText>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_info)
        // Views stay unbound until the manager reports true; false shows the generic error
        // instead.
        groupManager.requestJoin(this) {
            if (it)
                bindViews()
            else
                showGenericErrorMessage(true)
        }
    }

    private fun bindViews() {
        infoHolder.visibility = if (groupManager.isQuestionsMode) View.GONE else View.VISIBLE
        questionsHolder.visibility = if (groupManager.isQuestionsMode) View.VISIBLE else View.GONE
        description.visibility = if (TextUtils.isEmpty(groupManager.description)) View.GONE else View.VISIBLE
        report.visibility = View.GONE
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = groupManager.name
        groupManager.questions.forEach { addQuestion(it) }
        // With zero members the row is hidden; otherwise a count of 3, for example, picks the
        // plural form for 3 and formats the count into it.
        if (groupManager.memberCount == 0) {
            membersLayout.visibility = View.GONE
        } else {
            membersCount.text = resources.getQuantityString(R.plurals.group_label_members_pattern, groupManager.memberCount, groupManager.memberCount)
        }
        description.text = groupManager.description
        typeLayout.setVisible(false)

        type.text = groupManager.type
        action.setText(groupManager.actionLabel)
        apply.setText(groupManager.actionLabel)
        ViewStyler.setRippleBackground(apply, groupManager.color)
        ViewStyler.setRippleBackground(action, groupManager.color)
        ViewStyler.setRippleBackground(report, groupManager.color)
        toolbar.setColor(groupManager.color)
        report.setOnClickListener {
            ReportDialogs.showReportDialog(this, groupManager.color, false, groupManager.id, "", "")
        }
        apply.setOnClickListener {
            handleActionClick()
        }
        // A group the user has already applied to shows the applied label in place of the apply
        // button.
        if (groupManager.isApplied) {
            tvApplied.visibility = View.VISIBLE
            apply.visibility = View.GONE
        }
        action.setOnClickListener {
            handleActionClick()
        }
        action.visibility = if (groupManager.canAct) View.VISIBLE else View.GONE
        ImageLoader.loadContextWithFade(this, groupManager.avatarUrl, avatar)
        progressView.visibility = View.GONE
    }

    private fun addQuestion(question: String) {
        val container = layoutInflater.inflate(R.layout.itm_editable_description, null)
        container.setPadding(0, resources.getDimensionPixelSize(R.dimen.dimen_big), 0, 0)
        with(container.tvQuestionLabel.layoutParams as ViewGroup.MarginLayoutParams) {
            marginStart = resources.getDimensionPixelSize(R.dimen.dimen_big)
            marginEnd = resources.getDimensionPixelSize(R.dimen.dimen_big)
        }

        with(container.text_editable.layoutParams as ViewGroup.MarginLayoutParams) {
            marginStart = resources.getDimensionPixelSize(R.dimen.dimen_above_more)
            marginEnd = resources.getDimensionPixelSize(R.dimen.dimen_above_more)
        }

        container.tvQuestionLabel.text = question
        container.tvQuestionLabel.setOnClickListener {
            container.text_editable.requestFocus()
        }
        // Answers are later read back from this list, so the input order follows
        // groupManager.questions.
        questionInputs.add(container.text_editable)
        questionsContainer.addView(container)
    }

    private fun handleActionClick() {
        // The questions panel being visible means the user is answering, so this click submits the
        // non-blank answers.
        if (questionsHolder.visibility == View.VISIBLE) {
            // answers are trimmed of control characters and spaces, blank ones are dropped
            submitQuestions(questionInputs.map { it.text.toString().trim { it <= ' ' } }.filter {
                !TextUtils.isEmpty(it) && it.isNotEmpty()
            })
            return
        }
        // When canLeave is true, the click opens the group by id and closes this screen without
        // applying.
        if (groupManager.canLeave) {
            DataManager.create(this).openGroupById(groupManager.id)
            finish()
            return
        }

        // With questions, the first click swaps to the questions panel and raises the keyboard;
        // the next click takes the first branch above.
        if (groupManager.questions.isNotEmpty()) {
            infoHolder.visibility = View.GONE
            questionsHolder.visibility = View.VISIBLE
            ScreenUtils.showKeyboard(questionsHolder)
        } else {
            submitQuestions()
        }
    }

    /**
     * The default empty list serves groups without questions.
     */
    private fun submitQuestions(answers: List<String> = ArrayList()) {
        groupManager.submitApplication(this, answers) {
            // On success the group id is returned with RESULT_OK and the screen flips back to the
            // info panel showing the applied label; on failure nothing here changes.
            if (it) {
                val intent = Intent()
                intent.putExtra("groupId", groupManager.id)
                setResult(Activity.RESULT_OK, intent)
                questionsHolder.visibility = View.GONE
                infoHolder.visibility = View.VISIBLE
                action.visibility = View.GONE
                tvApplied.visibility = View.VISIBLE
            }
        }
    }
}
