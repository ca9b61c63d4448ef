/*
 * Looks up the five GroupPhotosActivity views by id and writes them into its fields, then nulls
 * them again on unbind. findRequiredViewAsType throws, naming the field, when an id is missing or
 * has another type, so the layout must contain all five.
 */
package com.cyvovel.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class GroupPhotosActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private GroupPhotosActivity target;

  public GroupPhotosActivity_ViewBinding(GroupPhotosActivity target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.fabCreateAlbum = Utils.findRequiredViewAsType(source, R.id.fabCreateAlbum, "field 'fabCreateAlbum'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    GroupPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of touching the activity
    // again.
    this.target = null;

    target.appbar = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fabCreateAlbum = null;
  }
}
