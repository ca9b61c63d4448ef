/*
 * Binds DoodleOptionsView's button, picker and container fields from the inflated layout, attaches
 * a click listener to each of the six buttons, and undoes both on unbind. Each button view is
 * looked up once, cast to its field type, kept in a private field and given a listener built from
 * this binding and the target. Keeping the views lets unbind detach the listeners even after it
 * has cleared the target's fields.
 */
package com.cyvovel.ui.component.doodle;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.colorPicker.ColorPickerView;

import butterknife.internal.Utils;

public class DoodleOptionsView_ViewBinding implements Unbinder {
    private DoodleOptionsView target;

    /**
     * Private copies of the six clickable views. unbind needs them because it nulls the target's
     * fields before it detaches the listeners.
     */
    private View fabBrush1;
    private View fabErase1;
    private View fabEmoji1;
    private View fabColor1;
    private View fabRevert1;
    private View send1;

    public DoodleOptionsView_ViewBinding(final DoodleOptionsView target, final View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, and castView throws if the view is not a
        // FloatingActionButton, so the layout must supply both.
        View view = Utils.findRequiredView(source, R.id.fabBrush, "field 'fabBrush' and method 'fabBrush'");
        target.fabBrush = Utils.castView(view, R.id.fabBrush, "field 'fabBrush'", FloatingActionButton.class);
        this.fabBrush1  = view;
        view.setOnClickListener(new BrushClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabErase, "field 'fabErase' and method 'fabErase'");
        target.fabErase = Utils.castView(view, R.id.fabErase, "field 'fabErase'", FloatingActionButton.class);
        this.fabErase1  = view;
        view.setOnClickListener(new EraseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabEmoji, "field 'fabEmoji' and method 'fabEmoji'");
        target.fabEmoji = Utils.castView(view, R.id.fabEmoji, "field 'fabEmoji'", FloatingActionButton.class);
        this.fabEmoji1  = view;
        view.setOnClickListener(new EmojiClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabColor, "field 'fabColor' and method 'fabColor'");
        target.fabColor = Utils.castView(view, R.id.fabColor, "field 'fabColor'", FloatingActionButton.class);
        this.fabColor1  = view;
        view.setOnClickListener(new ColorClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabRevert, "field 'fabRevert' and method 'fabRevert'");
        target.fabRevert = Utils.castView(view, R.id.fabRevert, "field 'fabRevert'", FloatingActionButton.class);
        this.fabRevert1  = view;
        view.setOnClickListener(new RevertClickListener(this, target));
        // send is stored as a plain View, so no cast is needed.
        view        = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
        target.send = view;
        this.send1  = view;
        view.setOnClickListener(new SendClickListener(this, target));
        // The container and both pickers are bound as fields only and get no click listener here.
        target.viewsContainer = Utils.findRequiredView(source, R.id.viewsContainer, "field 'viewsContainer'");
        target.colorPicker    = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPicker'", ColorPickerView.class);
        target.sizePicker     = Utils.findRequiredViewAsType(source, R.id.sizePicker, "field 'sizePicker'", DoodleSizePickerView.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws; clearing target first makes the second call fail fast.
        final DoodleOptionsView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fabBrush       = null;
        target.fabErase       = null;
        target.fabEmoji       = null;
        target.fabColor       = null;
        target.fabRevert      = null;
        target.send          = null;
        target.viewsContainer = null;
        target.colorPicker    = null;
        target.sizePicker     = null;

        // The listeners are detached through the kept views because the target's fields were
        // nulled just above.
        this.fabBrush1.setOnClickListener(null);
        this.fabBrush1 = null;
        this.fabErase1.setOnClickListener(null);
        this.fabErase1 = null;
        this.fabEmoji1.setOnClickListener(null);
        this.fabEmoji1 = null;
        this.fabColor1.setOnClickListener(null);
        this.fabColor1 = null;
        this.fabRevert1.setOnClickListener(null);
        this.fabRevert1 = null;
        this.send1.setOnClickListener(null);
        this.send1 = null;
    }
}
