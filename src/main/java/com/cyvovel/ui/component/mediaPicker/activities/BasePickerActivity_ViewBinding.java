/*
 * Looks up the five views of BasePickerActivity by id in the given source view and assigns them to
 * its fields, checking types where a field has one. unbind nulls those fields again. Each
 * description string names the field for the error raised when a required view is absent.
 */
package com.cyvovel.ui.component.mediaPicker.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class BasePickerActivity_ViewBinding implements Unbinder {
  private BasePickerActivity target;

  public BasePickerActivity_ViewBinding(BasePickerActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.gvMediaCell = Utils.findRequiredViewAsType(source, R.id.gvMediaCell, "field 'gvMediaCell'", GridView.class);
  }

  @Override
  public void unbind() {
    BasePickerActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.progressView = null;
    target.tvCount = null;
    target.gvMediaCell = null;
  }
}
