/*
 * Hosts the screen for adding top and bottom captions to an image. start passes the image URL and
 * any earlier caption state through the intent. onCreate loads them into OverlayMemeView, and done
 * returns the edited state to the calling fragment.
 */
package com.cyvovel.ui.component.overlay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import unnamed.ThemeManager;

public class MeMeActivity extends BaseActivity {

  View actionBarView;

  View root;

  TextView title;

  OverlayMemeView overlayMemeView;

  /**
   * The result comes back to the fragment's onActivityResult with request code 534 and the
   * "memeTextState" extra.
   */
  public static void start(Fragment fragment, String fileUrl, OverlayData state) {

    Intent intent = new Intent(fragment.getActivity(), MeMeActivity.class);
    intent.putExtra("fileUrl", fileUrl);
    intent.putExtra("memeTextState", state);
    fragment.startActivityForResult(intent, 534);
  }

  @Override
  public ThemeManager.ThemeFeature getStatusBarStyle() {
    return ThemeManager.ThemeFeature.FULL_SCREEN;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_meme);
    ButterKnife.bind(this);

    OverlayData state = getIntent().getParcelableExtra("memeTextState");

    // Captions are restored before the image path is set. A missing state leaves both captions
    // empty.
    if (state != null) {
      overlayMemeView.setTopText(state.labelText);
      overlayMemeView.setBottomText(state.detailText);
    }

    String fileUrl = getIntent().getStringExtra("fileUrl");

    // With no image URL, an error is shown and the screen stays in its layout defaults.
    if (TextUtils.isEmpty(fileUrl)) {
      showGenericErrorMessage(true);
      return;
    }

    title.setVisibility(View.INVISIBLE);
    overlayMemeView.setImagePath(fileUrl);
    actionBarView.setBackgroundColor(Color.TRANSPARENT);
  }

  void back() {
    onBackPressed();
  }

  void done() {
    Intent intent = new Intent();
    // Uses the same extra key that start reads, so the caller can pass the result straight back in
    // on the next edit.
    intent.putExtra("memeTextState", overlayMemeView.getMemeState());
    setResult(RESULT_OK, intent);
    finish();
  }
}
