/*
 * ButterKnife.bind in AlbumPicker finds this binder by the AlbumPicker class name. Its constructor
 * assigns each protected AlbumPicker view field from the inflated root, and unbind only drops the
 * reference to the target. Every lookup is required, so a missing id in the layout throws during
 * AlbumPicker construction instead of leaving a field null.
 */
package com.cyvovel.ui.component;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class AlbumPicker_ViewBinding implements Unbinder {
  private AlbumPicker target;

  public AlbumPicker_ViewBinding(AlbumPicker target, View source) {
    this.target = target;

    target.pickAlbum = Utils.findRequiredView(source, R.id.pickAlbum, "field 'pickAlbum'");
    target.selectAlbumLabel = Utils.findRequiredViewAsType(source, R.id.selectAlbumLabel, "field 'selectAlbumLabel'", TextView.class);
    target.selectedAlbum = Utils.findRequiredView(source, R.id.selectedAlbum, "field 'selectedAlbum'");
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.removeButton, "field 'removeButton'", ImageButton.class);
    target.selectedAlbumName = Utils.findRequiredViewAsType(source, R.id.selectedAlbumName, "field 'selectedAlbumName'", TextView.class);
    // The icon field is read from the selectAlbumIcon id and addToAlbumContainer from
    // selectAlbumBackground, so field names and ids do not match one to one.
    target.selectedAlbumIcon = Utils.findRequiredViewAsType(source, R.id.selectAlbumIcon, "field 'selectedAlbumIcon'", ImageView.class);
    target.addToAlbumContainer = Utils.findRequiredView(source, R.id.selectAlbumBackground, "field 'addToAlbumContainer'");
    target.selectedAlbumContainer = Utils.findRequiredView(source, R.id.selectedAlbumBackground, "field 'selectedAlbumContainer'");
  }

    @Override
    public void unbind() {
        // A second unbind throws, and the fields already assigned on the target are left as they
        // are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
