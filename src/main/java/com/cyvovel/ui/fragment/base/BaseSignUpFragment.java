/*
 * Base for sign-up steps that ties each step to its host activity, which must implement
 * SignUpFlowContext, and wires an optional back arrow to the activity's back handling. The host is
 * held only from onAttach to onDetach, so subclasses check flowContext for null before calling it.
 */
package com.cyvovel.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvovel.pro.R;

public abstract class BaseSignUpFragment extends Fragment {

    protected SignUpFlowContext flowContext;

    /**
     * Looked up in onViewCreated, which runs before onActivityCreated, and null when the layout
     * has no ivBack view.
     */
    private View backButtonView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View backButtonView = this.backButtonView;
        if (backButtonView != null) {
            backButtonView.setOnClickListener(view -> getActivity().onBackPressed());
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The cast fails for a host without the interface, and the rethrow keeps the exception
            // type but names the host in the message.
            flowContext = (SignUpFlowContext) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement BaseSignUpFragment.SignUpFlowContext");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that callbacks after detach skip the host instead of reaching a detached
        // activity.
        flowContext = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButtonView = view.findViewById(R.id.ivBack);
    }

    /**
     * By default every step can be left with back.
     */
    public boolean isBackAllowed() {
        return true;
    }

    public interface SignUpFlowContext {

        void onResendValidationEmail();

        void onEmailEntered(String email);

        void onCompanyEmailEntered(String email);

        void onNameEntered(String name);

        void onPasswordEntered(String password);

        void onTeamNameEntered(String teamName);

        void onSignUpFinish();
    }

}
