package com.cyvovel.ui.activity;

import android.text.TextUtils;

import com.cyvovel.util.TextWatcherAdapter;

class LinkEditingSaveListener extends TextWatcherAdapter {
  
  final LinkEditingActivity activity;

  LinkEditingSaveListener(LinkEditingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(String text) {
    activity.chosenLink.description = activity.etDescription.getText().toString();
    activity.chosenLink.title = activity.etTitle.getText().toString();
    // An empty title falls back to the link itself.
    if (TextUtils.isEmpty(activity.chosenLink.title))
      activity.chosenLink.title = activity.chosenLink.link;
    activity.bindLink();
  }
}
