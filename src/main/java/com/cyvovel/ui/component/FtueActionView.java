/*
 * SwipeRefreshLayout that inflates an icon, a title, a text and a single action button over the
 * theme's window background. The setters write straight into the looked-up children.
 * setOnClickListener is redirected to the button, so a click handler set on this view fires only
 * for button taps.
 */
package com.cyvovel.ui.component;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvovel.pro.R;

import unnamed.ViewStyler;

public class FtueActionView extends SwipeRefreshLayout {

  protected ImageView icon;
  private TextView titleView;
  private TextView textView;
  private Button button;
  private LinearLayout buttonContainer;

  public FtueActionView(Context context) {
    super(context);
    initView(context);
  }

  public FtueActionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_ftue_action, this, true);
    // The background colour is resolved from the theme's windowBackground attribute through
    // ViewStyler.
    setBackgroundColor(ViewStyler.Companion.resolveColorAttr(context, android.R.attr.windowBackground));

    // These lookups come after inflating with attachToRoot true, so the children are already part
    // of this view.
    icon = findViewById(R.id.icon);
    titleView = findViewById(R.id.title);
    textView = findViewById(R.id.text);
    button = findViewById(R.id.button);
    buttonContainer = findViewById(R.id.llButtonContainer);
  }

  public void setIcon(int iconRes) {
    icon.setImageResource(iconRes);
  }

  @Override public void setOnClickListener(View.OnClickListener onClickListener) {
    button.setOnClickListener(onClickListener);
  }

  public void setTitleTextAndButton(String title, String text,
      String buttonText) {
    titleView.setText(title);
    textView.setText(text);
    button.setText(buttonText);
  }

  public void setTextAndButton(String text, String buttonText) {
    // The title is hidden here, and setTitleTextAndButton does not make it visible again, so after
    // this call the title stays hidden.
    titleView.setVisibility(GONE);
    textView.setText(text);
    button.setText(buttonText);
  }

  /**
   * Takes a View visibility constant such as VISIBLE or GONE and applies it to the container
   * around the button, not to the button alone.
   */
  public void setButtonVisibility(int visibility) {
    buttonContainer.setVisibility(visibility);
  }

  public void setColor(int color) {
    ViewStyler.Companion.tintButton(button, color);
  }
}
