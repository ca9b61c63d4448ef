/*
 * Compound view that switches between a pick prompt and a selected-album row, and reports taps to
 * an AlbumPickerListener. Every constructor runs init. init inflates the layout, has ButterKnife
 * fill the protected view fields, wires the clicks and starts with only the pick prompt visible.
 * setSelectedAlbum and clearSelection swap which of the two views is shown, and only
 * clearSelection notifies the listener. A tap on either the prompt or the selected row asks the
 * listener to open a picker.
 */
package com.cyvovel.ui.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;

public class AlbumPicker extends FrameLayout {

  protected View pickAlbum;
  protected TextView selectAlbumLabel;
  protected View selectedAlbum;
  protected ImageButton removeButton;
  protected TextView selectedAlbumName;
  protected ImageView selectedAlbumIcon;
  protected View addToAlbumContainer;
  protected View selectedAlbumContainer;

  private AlbumPickerListener listener;

  public AlbumPicker(Context context) {
    super(context);
    init();
  }

  public AlbumPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AlbumPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public AlbumPicker(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    // The layout is inflated with attachToRoot false and added by hand, so the binder receives
    // this root explicitly. The view fields stay null until bind returns, so the listeners below
    // must be set after it.
    View root = LayoutInflater.from(getContext())
        .inflate(R.layout.album_picker_view, this, false);
    addView(root);
    ButterKnife.bind(this, root);

    removeButton.setOnClickListener(v -> clearSelection());
    pickAlbum.setOnClickListener(v -> onPickRequested());

    // Hidden until setSelectedAlbum runs. Tapping it later lets the user change the choice.
    selectedAlbum.setVisibility(GONE);
    selectedAlbum.setOnClickListener(v -> onPickRequested());
  }

  /**
   * Without a listener the views still flip back, but no callback fires.
   */
  public void clearSelection() {
    pickAlbum.setVisibility(VISIBLE);
    selectedAlbum.setVisibility(GONE);
    if (listener != null) {
      listener.onAlbumCleared();
    }
  }

  public void setListener(AlbumPickerListener listener) {
    this.listener = listener;
  }

  /**
   * Unlike clearSelection, this does not notify the listener.
   */
  public void setSelectedAlbum(String album) {
    pickAlbum.setVisibility(GONE);
    selectedAlbum.setVisibility(VISIBLE);
    selectedAlbumName.setText(album);
  }

  private void onPickRequested() {
    if (listener != null) {
      listener.onPickClicked();
    }
  }

  public interface AlbumPickerListener {
    void onPickClicked();

    void onAlbumCleared();
  }
}
