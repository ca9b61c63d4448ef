/*
 * Shows the activity's save menu item only while the edited text has content other than
 * whitespace.
 */
package com.cyvovel.ui.activity;

import com.cyvovel.util.TextWatcherAdapter;

class MemberApplyQuestionTextWatcher extends TextWatcherAdapter {
  final MemberApplyQuestionActivity activity;
  
  MemberApplyQuestionTextWatcher(MemberApplyQuestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(String text)
  {
    // Whitespace-only input such as "   " trims to length 0, which hides the item.
    if (text.trim().length() == 0) {
      activity.saveMenuItem.setVisible(false);
    } else {
      activity.saveMenuItem.setVisible(true);
    }
  }
}
