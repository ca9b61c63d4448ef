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

import unnamed.Fc;

/**
 * Created by ButterKnife.bind in onCreateView. Assigns the fragment's view fields from the
 * inflated layout by id, and attaches click listeners to the image button and both arrows.
 */
public class GroupEditingFragment_ViewBinding implements Unbinder {
  private GroupEditingFragment target;

  private View pickImageView;

  private View arrowLeftView;

  private View arrowRightView;

  public GroupEditingFragment_ViewBinding(final GroupEditingFragment target, View source) {
    this.target = target;

    View view;
    target.adapterProgress = Fc.c(source, R.id.adapterProgress, "field 'adapterProgress'", ProgressBar.class);
    target.colorPicker = Fc.c(source, R.id.colorPicker, "field 'colorPicker'", ColorPickerView.class);
    target.etName = Fc.c(source, R.id.etName, "field 'etName'", EditText.class);
    target.descriptionLayout = Fc.a(source, R.id.descriptionLayout, "field 'descriptionLayout'");
    target.descriptionSeparator = Fc.a(source, R.id.descriptionSeparator, "field 'descriptionSeparator'");
    target.etDescription = Fc.c(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    // Each clickable view is looked up once, stored on the target, and given a listener that
    // forwards to the matching fragment method.
    view = Fc.a(source, R.id.fabPickImage, "field 'fabPickImage' and method 'pickImage'");
    target.fabPickImage = Fc.a(view, R.id.fabPickImage, "field 'fabPickImage'", FloatingActionButton.class);
    pickImageView = view;
    view.setOnClickListener(new PickImageClickListener(this, target));
    // The layout id is groupImagesViewPager but the field is groupAvatarViewPager. Renaming either
    // side must keep this mapping.
    target.groupAvatarViewPager = Fc.c(source, R.id.groupImagesViewPager, "field 'groupAvatarViewPager'", InfinityScrollViewPager.class);
    view = Fc.a(source, R.id.ivArrowLeft, "field 'ivArrowLeft' and method 'onLeftArrowClick'");
    target.ivArrowLeft = Fc.a(view, R.id.ivArrowLeft, "field 'ivArrowLeft'", ImageView.class);
    arrowLeftView = view;
    view.setOnClickListener(new LeftArrowClickListener(this, target));
    view = Fc.a(source, R.id.ivArrowRight, "field 'ivArrowRight' and method 'onRightArrowClick'");
    target.ivArrowRight = Fc.a(view, R.id.ivArrowRight, "field 'ivArrowRight'", ImageView.class);
    arrowRightView = view;
    view.setOnClickListener(new RightArrowClickListener(this, target));
    target.colorLabelWrapper = Fc.a(source, R.id.colorLabelWrapper, "field 'colorLabelWrapper'");
    target.tvGroupType = Fc.c(source, R.id.tvGroupType, "field 'tvGroupType'", TextView.class);
    target.groupTypeLayout = Fc.a(source, R.id.groupTypeLayout, "field 'groupTypeLayout'");
    target.groupTypeSeparator = Fc.a(source, R.id.groupTypeSeparator, "field 'groupTypeSeparator'");
  }
}
