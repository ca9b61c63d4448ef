/*
 * Looks up the nine LinkEditingActivity views by id, writes them into its fields and nulls them on
 * unbind. Most lookups also check the view type, while layoutThumbnail is taken as a plain View.
 * Several fields differ in name from their ids, for example ivLinkImage comes from R.id.linkImage
 * and tvLink from R.id.linkUrl, so a renamed layout id means editing this mapping.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class LinkEditingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private LinkEditingActivity target;

  public LinkEditingActivity_ViewBinding(LinkEditingActivity target, View source) {
    this.target = target;

    target.rvThumbnails = Utils.findRequiredViewAsType(source, R.id.rvThumbnails, "field 'rvThumbnails'", RecyclerView.class);
    // No type is checked here, since the activity only changes this view's visibility.
    target.layoutThumbnail = Utils.findRequiredView(source, R.id.layoutThumbnail, "field 'layoutThumbnail'");
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    // A missing id or a wrong view type throws, naming the field, so the layout must provide every
    // view listed here.
    target.ivLinkImage = Utils.findRequiredViewAsType(source, R.id.linkImage, "field 'ivLinkImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.linkTitle, "field 'tvTitle'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.linkUrl, "field 'tvLink'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.linkDescription, "field 'tvDescription'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LinkEditingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of touching the activity
    // again.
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
