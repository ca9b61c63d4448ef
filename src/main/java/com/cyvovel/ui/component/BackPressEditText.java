package com.cyvovel.ui.component;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * Custom EditText to listen keypressBack event and send to callback
 */
public class BackPressEditText extends AppCompatEditText {

  private DismissKeyboardCallback dismissKeyboardCallback;

  public BackPressEditText(Context context) {
    super(context);
  }

  public BackPressEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BackPressEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * onKeyPreIme sees the back key before the keyboard consumes it. Only the release triggers the
   * callback; the press goes on to the default pre-IME handling.
   */
  @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      // The callback must have been set before the first back release reaches this view.
      dismissKeyboardCallback.onDismissKeyboard();
      return true;
    }

    return super.onKeyPreIme(keyCode, event);
  }

  /**
   * Set callback to listen keypressBackEvent
   */
  public void setDismissKeyboardCallback(
      DismissKeyboardCallback dismissKeyboardCallback) {
    this.dismissKeyboardCallback = dismissKeyboardCallback;
  }

  public interface DismissKeyboardCallback {
    void onDismissKeyboard();
  }
}
