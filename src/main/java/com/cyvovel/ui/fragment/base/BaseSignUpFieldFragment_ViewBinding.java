/*
 * ButterKnife binding for the sign-up field fragment. The constructor assigns the fragment's view
 * fields from the inflated layout and routes next-button clicks to the fragment's btnNext. unbind
 * removes that click listener.
 */
package com.cyvovel.ui.fragment.base;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class BaseSignUpFieldFragment_ViewBinding implements Unbinder {
    private BaseSignUpFieldFragment target;

    public BaseSignUpFieldFragment_ViewBinding(BaseSignUpFieldFragment target, View source) {
        this.target = target;

        // Optional lookups leave a field null when its id is missing from the layout. tipContainer
        // and btnNext are required lookups, so binding fails if either is absent.
        target.headerText = Utils.findOptionalViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
        target.textField = Utils.findOptionalViewAsType(source, R.id.textField, "field 'textField'", EditText.class);
        target.tipContainer = Utils.findRequiredView(source, R.id.tipContainer, "field 'tipContainer'");
        target.textInputLayout = Utils.findOptionalViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
        target.tvTip = Utils.findOptionalViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.ivTip = Utils.findOptionalViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        // Kept so that unbind can remove the click listener.
        nextButtonView = view;
        nextButtonView.setOnClickListener(new NextButtonClickListener(this, target));
    }

    private View nextButtonView;

    @Override
    public void unbind() {
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
