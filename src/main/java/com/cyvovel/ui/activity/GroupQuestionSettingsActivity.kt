/*
 * Edits a group's application questions and two question flags, then saves them in the background.
 * The Group comes from the "group" intent extra, and its questions seed the QuestionsAdapter,
 * which holds the working list. Edits come back through onActivityResult and change that list.
 * Small listener and callable classes reach back into this activity, and companion helpers give
 * them access to finish and the private saveQuestions. Saving runs a GroupQuestionsRequestCallable
 * on the IO scheduler and hands its result to GroupQuestionSaveConsumer on the main thread.
 */
package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.cyvovel.application.App
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.QuestionsAdapter
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment

import kotlinx.android.synthetic.main.activity_group_question_settings.*

import unnamed.DialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.GroupLocalDataSource
import io.reactivex.schedulers.Schedulers
import unnamed.ViewStyler
import unnamed.setColor
import unnamed.toArrayList
import io.reactivex.Single

class GroupQuestionSettingsActivity : BaseActivity() {
  internal lateinit var group: Group
  internal val adapter by lazy { QuestionsAdapter(this) }
  internal val noInternetDialog = NoInternetDialogFragment.create()

  val localDataSource = GroupLocalDataSource(App.component.database)

  /**
   * This is the cap on questions. At 3 questions the add button stays visible, and a fourth hides
   * it.
   */
  private val maxQuestions = 4

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_group_question_settings)
    // A launch without the "group" extra fails here, because the value is assigned to a non-null
    // Group.
    val intentGroup: Group = intent.getParcelableExtra("group")
    group = intentGroup
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    toolbar.setColor(group.groupColor())

    adapter.setQuestions(group.applyQuestions)
    ViewStyler.setRippleBackground(btnAddQuestion, group.groupColor())
    btnAddQuestion.visibility = if (adapter.count >= maxQuestions) View.GONE else View.VISIBLE
    btnAddQuestion.setOnClickListener(MemberApplyClickListener(this))

    requireQuestionsCheckbox.isChecked = group.mandatoryQuestions()
    visibilityQuestionsCheckbox.isChecked = group.hideAnswers()

    requireQuestionsContainer.setOnClickListener(RequireQuestionsToggleListener(this))
    questionsVisibilityContainer.setOnClickListener(VisibilityQuestionsToggle(this))

    // Retry from the no-internet dialog shows progress and then runs the same save again.
    noInternetDialog.retryAction = { showProgressSafely();saveQuestions() }

    lvQuestions.adapter = adapter
    lvQuestions.onItemClickListener = GroupQuestionItemClickListener(this)
    title = getString(R.string.group_settings_label_profile_questions)
    toolbar.subtitle = group.name()
    requireQuestionsWrapper.visibility = View.GONE
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_save, menu)
    val item = menu.findItem(R.id.action_save)
    item.setColor(group.groupColor())
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_save -> {
        saveQuestions()
        return true
      }
      else -> return super.onOptionsItemSelected(item)
    }
  }

  private fun saveQuestions() {
    showProgressSafely()
    // The callable runs on the IO scheduler, and its result or error is delivered on the main
    // thread. The subscription is kept in disposables.
    disposables.add(Single.fromCallable(GroupQuestionsRequestCallable(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(GroupQuestionSaveConsumer(this), ErrorLogger2))
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Request code 532 marks results from the question editor. OK with data replaces the question
    // at "questionPosition" when that extra is present, and otherwise adds it. Cancel with a
    // position removes that entry, and a missing position reads as 0.
    if (requestCode == 532) {
      if (resultCode == RESULT_OK && data != null) {
        val question = data.getStringExtra("groupQuestion")
        if (data.hasExtra("questionPosition")) {
          adapter.updateQuestion(question, data.getIntExtra("questionPosition", 0))
        } else {
          adapter.addQuestion(question)
        }
      }
      else if (resultCode == RESULT_CANCELED && data != null && data.hasExtra("questionPosition")) {
        adapter.removeQuestion(data.getIntExtra("questionPosition", 0))
      }
      // The button state is recomputed after every change, so removing the fourth question brings
      // the button back.
      btnAddQuestion.isEnabled = adapter.count < maxQuestions
      btnAddQuestion.visibility = if (adapter.count >= maxQuestions) View.GONE else View.VISIBLE
    }
  }

  // Asks before leaving when the requirement setting or the question list was changed.
  override fun onBackPressed() {
    // Questions are compared element by element in order, so a reordered list counts as changed
    // and shows the discard dialog.
    if (requireQuestionsCheckbox.isChecked == group.mandatoryQuestions() &&
        group.applyQuestions.toArrayList().toArray().contentEquals(adapter.questions.toArrayList().toArray())
        )
      super.onBackPressed()
    else
      DialogHelper.showConfirmationDialog(this, getString(R.string.editing_confirmation_discard_changes), getString(R.string.common_discard), getString(R.string.common_cancel), GroupQuestionSettingsClickListener(this), null)
  }

  companion object {
    @JvmStatic
    fun launch(context: Context, group: Group) {
      val intent = Intent(context, GroupQuestionSettingsActivity::class.java)
      // The group is passed as a Parcelable under "group", which onCreate reads back.
      intent.putExtra("group", group)
      context.startActivity(intent)
    }

    /** "Discard" in the leave-without-saving dialog. */
    fun onDialogButtonClicked(activity: GroupQuestionSettingsActivity) = activity.finish()

    /**
     * Lets helper classes start the private save, including its progress display.
     */
    fun saveQuestionsFrom(activity: GroupQuestionSettingsActivity) = activity.saveQuestions()
  }
}
