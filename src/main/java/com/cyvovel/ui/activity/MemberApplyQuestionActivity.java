/*
 * Screen for writing a new member join question or editing an existing one. The presence of
 * groupQuestion in the intent decides the mode. Both starters launch it for result with request
 * code 532. Saving returns RESULT_OK with the escaped text, plus its position when editing.
 * Removing returns RESULT_CANCELED with a position, so a caller tells removal apart from back or
 * an empty save only by whether result data is present.
 */
package com.cyvovel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.util.helpers.text.TextHelper;

import unnamed.ScreenUtils;

/**
 * <h3>Activity to show and edit the join question for a group.
 */
public class MemberApplyQuestionActivity extends LegacyBaseActivity {

  /**
   * Set in onCreateOptionsMenu; it stays null until the menu is built.
   */
  MenuItem saveMenuItem;

  protected Toolbar toolbar;

  protected TextView tvLabel;
  protected EditText etQuestion;
  protected View removeQuestion;

  private String question;
  /**
   * Set once in onCreate from the intent; every later branch between edit and add reads this flag.
   */
  private boolean editing = false;

  /**
   * Stays 0 in add mode, because only the edit path assigns it.
   */
  private int questionPosition;
  private int groupColor;

  // region CONSTRUCT

  /** Start activity for an input of new question. */
  public static void startForAdd(BaseActivity activity, int groupColor) {
    Intent intent = new Intent(activity, MemberApplyQuestionActivity.class);
    intent.putExtra("groupColor", groupColor);
    // Both starters share request code 532, so the caller tells add from edit by whether
    // questionPosition comes back in the result.
    activity.startActivityForResult(intent, 532);
  }

  /** Start activity for an edit of an existing question. */
  public static void startForEdit(BaseActivity activity, int groupColor,
                                  String question, int questionPosition) {
    Intent intent = new Intent(activity, MemberApplyQuestionActivity.class);
    intent.putExtra("groupColor", groupColor);
    intent.putExtra("groupQuestion", question);
    intent.putExtra("questionPosition", questionPosition);
    activity.startActivityForResult(intent, 532);
  }

  // endregion
  // region VIEW

  private void setupViews() {
    // Title, label, remove-button visibility and the prefilled text all follow the editing flag;
    // the text watcher is attached in both modes.
    setTitle(getString(
        editing? R.string.group_settings_label_edit_question :
            R.string.group_settings_label_add_question
    ));
    tvLabel.setText(getString(
        editing? R.string.group_settings_text_tap_to_edit_question:
            R.string.group_settings_label_question_for_members2
    ));
    removeQuestion.setVisibility(editing? View.VISIBLE : View.GONE);
    if (editing) {
      etQuestion.setText(question);
      // Places the cursor at the end of the prefilled text. A null question falls back to position
      // 0.
      etQuestion.setSelection(question != null? question.length() : 0);
    }
    // The watcher is added after setText, so prefilling the edit text does not trigger it.
    etQuestion.addTextChangedListener(new MemberApplyQuestionTextWatcher(this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_question);
    ButterKnife.bind(this);

    // local details for the action bar
    groupColor = getIntent().getIntExtra("groupColor", ContactsGroup.getInstance().groupColor());
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    ScreenUtils.INSTANCE.tintToolbar(toolbar, groupColor);

    // load details for a possible edit
    if (getIntent().hasExtra("groupQuestion")) {
      question = getIntent().getStringExtra("groupQuestion");
      // Defaults to 0 if the extra is absent.
      questionPosition = getIntent().getIntExtra("questionPosition", 0);
      editing = true;
    }
    setupViews();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menuInflater.inflate(R.menu.menu_save, menu);
    saveMenuItem = menu.findItem(R.id.action_save);
    ScreenUtils.INSTANCE.tintMenuItems(groupColor, saveMenuItem);
    // Visibility is taken from the intent's question, so in add mode, where question is null, the
    // save item starts hidden.
    if (question != null && question.length() > 0)
      saveMenuItem.setVisible(true);
    else
      saveMenuItem.setVisible(false);

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_save:
        saveQuestion();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  // endregion
  // region INTERACTION

  /** Save the given question and finish with the return values. */
  private void saveQuestion() {
    // The keyboard is hidden before finish so it does not stay open over the calling screen.
    hideKeyboard2();

    // Quotes are escaped before the emptiness check, and the escaped text is what gets returned.
    String question = TextHelper.escapeQuotes(etQuestion.getText()
        .toString());

    // Empty text skips setResult, so the caller gets the default RESULT_CANCELED with null data,
    // the same as pressing back.
    if (!TextUtils.isEmpty(question)) {
      Intent data = new Intent(this, MemberApplyQuestionActivity.class);
      data.putExtra("groupQuestion", question);
      // questionPosition is sent only when editing, which lets the caller treat a result without
      // it as a new question.
      if (editing)
        data.putExtra("questionPosition", questionPosition);

      setResult(Activity.RESULT_OK, data);
    }
    finish();
  }

  /** Remove existing question and finish with the return values. */
  protected void removeQuestion() {
    hideKeyboard2();
    // The result carries questionPosition even in add mode, where it is 0.
    Intent data = new Intent(this, MemberApplyQuestionActivity.class);
    data.putExtra("questionPosition", questionPosition);
    // RESULT_CANCELED together with non-null data is what marks a removal, as opposed to an empty
    // save or back.
    setResult(Activity.RESULT_CANCELED, data);
    finish();
  }

  // endregion
}
