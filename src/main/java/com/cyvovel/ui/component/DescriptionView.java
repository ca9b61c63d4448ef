/*
 * Compound view showing a group description together with type and member-count labels. initView
 * inflates the layout into this view and binds the protected fields, and the setters then write
 * straight into those fields. setDescription hides the description when it is empty. Otherwise it
 * shows the text with a long-press copy menu, and a tap opens a dialog with the full text in which
 * web addresses become links.
 */
package com.cyvovel.ui.component;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;

import unnamed.ScreenUtils;

public class DescriptionView extends FrameLayout {

  protected View descriptionLayout;
  protected View titleInfoGroup;
  protected TextView tvDescription;
  protected TextView tvGroupType;
  protected TextView tvMembersCount;

  public DescriptionView(Context context) {
    super(context);
    initView();
  }

  public DescriptionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public DescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    // Inflating with this as the root attaches the layout directly, so ButterKnife.bind(this) can
    // find the views among this view's children.
    inflate(getContext(), R.layout.layout_description_view, this);
    ButterKnife.bind(this);
  }

  public void setMembersCountText(String membersCount) {
    tvMembersCount.setText(membersCount);
  }

  public void setTypeText(int textId) {
    tvGroupType.setText(textId);
  }

  public void setTypeText(String groupType) {
    tvGroupType.setText(groupType);
  }

  public void setTitleInfoVisible(boolean visible) {
    titleInfoGroup.setVisibility(visible ? VISIBLE : GONE);
  }

  public void setDescription(String description) {
    // TextUtils.isEmpty treats null and the empty string alike. Click listeners set by an earlier
    // non-empty call stay attached to the hidden view.
    if (TextUtils.isEmpty(description)) {
      tvDescription.setVisibility(GONE);
    } else {
      tvDescription.setVisibility(VISIBLE);
      tvDescription.setText(description);

      // These lambdas capture this call's description, so each call replaces them to keep the
      // copied text and the dialog text current.
      tvDescription.setOnLongClickListener(view -> {
        ScreenUtils.showCopyMenu(view, description);
        return true;
      });

      tvDescription.setOnClickListener(view -> showFullDescription(description));
    }
  }

  private void showFullDescription(String description) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    // Inflated with a null parent because setView gives the dialog its own container.
    View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_text_view, null);
    TextView textView = (TextView) dialog.findViewById(R.id.text);
    textView.setAutoLinkMask(Linkify.WEB_URLS);
    textView.setText(description);
    textView.setOnLongClickListener(v -> {
      ScreenUtils.showCopyMenu(textView, description);
      return true;
    });

    builder.setView(dialog);
    AlertDialog descriptionDialog = builder.create();
    // The button is set on the built dialog rather than on the builder, so its handler can refer
    // to descriptionDialog to dismiss it.
    descriptionDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.common_ok),
        (dialogInterface, i) -> descriptionDialog.dismiss());
    descriptionDialog.show();
  }
}
