/*
 * Binds the seven size indicator views into DoodleSizePickerView's fields and attaches a click
 * listener to each of seven separate container views, then undoes both on unbind. The indicator
 * views only carry the selection background, while the containers receive taps. The medium, big,
 * bigger and huge listeners forward to the matching containerX method.
 */
package com.cyvovel.ui.component.doodle;

import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class DoodleSizePickerView_ViewBinding implements Unbinder {
    private DoodleSizePickerView target;

    /**
     * Kept so unbind can detach the container listeners, because the target has no fields for the
     * containers.
     */
    private View microContainer;
    private View miniContainer;
    private View smallContainer;
    private View mediumContainer;
    private View bigContainer;
    private View biggerContainer;
    private View hugeContainer;

    public DoodleSizePickerView_ViewBinding(final DoodleSizePickerView target, final View source) {
        this.target = target;

        // The indicator views must be bound before DoodleSizePickerView builds sizeViews from
        // them.
        target.micro = Utils.findRequiredView(source, R.id.micro, "field 'micro'");
        target.mini = Utils.findRequiredView(source, R.id.mini, "field 'mini'");
        target.small = Utils.findRequiredView(source, R.id.small, "field 'small'");
        target.medium = Utils.findRequiredView(source, R.id.medium, "field 'medium'");
        target.big = Utils.findRequiredView(source, R.id.big, "field 'big'");
        target.bigger = Utils.findRequiredView(source, R.id.bigger, "field 'bigger'");
        target.huge = Utils.findRequiredView(source, R.id.huge, "field 'huge'");
        // The container lookups are described only as method bindings, so the error for a missing
        // id names the click method rather than a field.
        View view = Utils.findRequiredView(source, R.id.containerMicro, "method 'containerMicro'");
        this.microContainer = view;
        view.setOnClickListener(new MicroSizeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.containerMini, "method 'containerMini'");
        this.miniContainer = view;
        view.setOnClickListener(new MiniSizeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.containerSmall, "method 'containerSmall'");
        this.smallContainer = view;
        view.setOnClickListener(new SmallSizeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.containerMedium, "method 'containerMedium'");
        this.mediumContainer = view;
        // Each listener gets this binding and the target; the container ids are click areas
        // distinct from the indicator ids above.
        view.setOnClickListener(new ContainerMediumClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.containerBig, "method 'containerBig'");
        this.bigContainer = view;
        view.setOnClickListener(new ContainerBigClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.containerBigger, "method 'containerBigger'");
        this.biggerContainer = view;
        view.setOnClickListener(new ContainerBiggerClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.containerHuge, "method 'containerHuge'");
        this.hugeContainer = view;
        view.setOnClickListener(new ContainerHugeClickListener(this, target));
    }

    @Override
    public void unbind() {
        final DoodleSizePickerView target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.micro  = null;
        target.mini   = null;
        target.small  = null;
        target.medium = null;
        target.big    = null;
        target.bigger = null;
        target.huge   = null;

        // Each container's listener is removed before its reference is dropped, so the view no
        // longer holds the listener or, through it, the target.
        this.microContainer.setOnClickListener(null);
        this.microContainer = null;
        this.miniContainer.setOnClickListener(null);
        this.miniContainer = null;
        this.smallContainer.setOnClickListener(null);
        this.smallContainer = null;
        this.mediumContainer.setOnClickListener(null);
        this.mediumContainer = null;
        this.bigContainer.setOnClickListener(null);
        this.bigContainer = null;
        this.biggerContainer.setOnClickListener(null);
        this.biggerContainer = null;
        this.hugeContainer.setOnClickListener(null);
        this.hugeContainer = null;
    }
}
