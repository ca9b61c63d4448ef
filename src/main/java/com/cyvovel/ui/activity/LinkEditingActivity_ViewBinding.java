package com.cyvovel.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.Fc;

/**
 * Several view ids differ from the field names: linkImage, linkTitle, linkUrl and linkDescription
 * map to ivLinkImage, tvTitle, tvLink and tvDescription.
 */
public class LinkEditingActivity_ViewBinding implements Unbinder {
  private LinkEditingActivity target;

  public LinkEditingActivity_ViewBinding(LinkEditingActivity target, View source) {
    this.target = target;

    target.rvThumbnails = Fc.c(source, R.id.rvThumbnails, "field 'rvThumbnails'", RecyclerView.class);
    // Bound as a plain View with no cast, since the activity only changes its visibility.
    target.layoutThumbnail = Fc.a(source, R.id.layoutThumbnail, "field 'layoutThumbnail'");
    target.etTitle = Fc.c(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etDescription = Fc.c(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.ivLinkImage = Fc.c(source, R.id.linkImage, "field 'ivLinkImage'", ImageView.class);
    target.tvTitle = Fc.c(source, R.id.linkTitle, "field 'tvTitle'", TextView.class);
    target.tvLink = Fc.c(source, R.id.linkUrl, "field 'tvLink'", TextView.class);
    target.tvDescription = Fc.c(source, R.id.linkDescription, "field 'tvDescription'", TextView.class);
    target.toolbar = Fc.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LinkEditingActivity target = this.target;
    // A second unbind throws, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvThumbnails = null;
    target.layoutThumbnail = null;
    target.etTitle = null;
    target.etDescription = null;
    target.ivLinkImage = null;
    target.tvTitle = null;
    target.tvLink = null;
    target.tvDescription = null;
    target.toolbar = null;
  }
}
