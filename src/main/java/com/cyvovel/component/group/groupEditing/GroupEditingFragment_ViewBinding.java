/*
 * Connects the fragment's view fields to the inflated layout and wires three clickable views to
 * fragment methods through debouncing listeners. The constructor looks up each view by id, and
 * ButterKnife's Utils throws with the given description if a required view is missing or of the
 * wrong type. It also keeps the clickable views so unbind can detach their listeners. unbind nulls
 * every injected field and removes the listeners. It works once, and a second call throws.
 */
package com.cyvovel.component.group.groupEditing;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.colorPicker.ColorPickerView;
import com.cyvovel.ui.component.infinityscroll.InfinityScrollViewPager;

import butterknife.internal.Utils;

public class GroupEditingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GroupEditingFragment target;

  /**
   * This and the two arrow fields below are kept only so unbind can remove their click listeners.
   */
  private View pickImageView;

  private View arrowLeftView;

  private View arrowRightView;

  public GroupEditingFragment_ViewBinding(final GroupEditingFragment target, View source) {
    this.target = target;

    View view;
    target.adapterProgress = Utils.findRequiredViewAsType(source, R.id.adapterProgress, "field 'adapterProgress'", ProgressBar.class);
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorPickerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.descriptionLayout = Utils.findRequiredView(source, R.id.descriptionLayout, "field 'descriptionLayout'");
    target.descriptionSeparator = Utils.findRequiredView(source, R.id.descriptionSeparator, "field 'descriptionSeparator'");
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    // Looked up once as a plain View and then cast for the field, so the same view receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.fabPickImage, "field 'fabPickImage' and method 'pickImage'");
    target.fabPickImage = Utils.castView(view, R.id.fabPickImage, "field 'fabPickImage'", FloatingActionButton.class);
    pickImageView = view;
    view.setOnClickListener(new PickImageClickListener(this, target));
    // The layout id is groupImagesViewPager while the field is groupAvatarViewPager; the id has to
    // match the layout.
    target.groupAvatarViewPager = Utils.findRequiredViewAsType(source, R.id.groupImagesViewPager, "field 'groupAvatarViewPager'", InfinityScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivArrowLeft, "field 'ivArrowLeft' and method 'onLeftArrowClick'");
    target.ivArrowLeft = Utils.castView(view, R.id.ivArrowLeft, "field 'ivArrowLeft'", ImageView.class);
    arrowLeftView = view;
    view.setOnClickListener(new LeftArrowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ivArrowRight, "field 'ivArrowRight' and method 'onRightArrowClick'");
    target.ivArrowRight = Utils.castView(view, R.id.ivArrowRight, "field 'ivArrowRight'", ImageView.class);
    arrowRightView = view;
    view.setOnClickListener(new RightArrowClickListener(this, target));
    target.colorLabelWrapper = Utils.findRequiredView(source, R.id.colorLabelWrapper, "field 'colorLabelWrapper'");
    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tvGroupType, "field 'tvGroupType'", TextView.class);
    target.groupTypeLayout = Utils.findRequiredView(source, R.id.groupTypeLayout, "field 'groupTypeLayout'");
    target.groupTypeSeparator = Utils.findRequiredView(source, R.id.groupTypeSeparator, "field 'groupTypeSeparator'");
  }

  @Override
  public void unbind() {
    GroupEditingFragment target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterProgress = null;
    target.colorPicker = null;
    target.etName = null;
    target.descriptionLayout = null;
    target.descriptionSeparator = null;
    target.etDescription = null;
    target.fabPickImage = null;
    target.groupAvatarViewPager = null;
    target.ivArrowLeft = null;
    target.ivArrowRight = null;
    target.colorLabelWrapper = null;
    target.tvGroupType = null;
    target.groupTypeLayout = null;
    target.groupTypeSeparator = null;
    // Removing the listeners means the views no longer reach the fragment through them.
    pickImageView.setOnClickListener(null);
    pickImageView = null;
    arrowLeftView.setOnClickListener(null);
    arrowLeftView = null;
    arrowRightView.setOnClickListener(null);
    arrowRightView = null;
  }
}
