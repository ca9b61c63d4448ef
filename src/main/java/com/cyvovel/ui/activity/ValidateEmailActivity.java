/*
 * Asks the server to send an email validation for the address given in the userEmail extra. The
 * validate button calls validateEmail. It shows progress, runs the AccountApi request on the io
 * scheduler and handles the reply on the main thread, keeping the subscription in disposables.
 */
package com.cyvovel.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import unnamed.AccountApi;
import unnamed.ApiResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

public class ValidateEmailActivity extends BaseActivity {

    /**
     * Set by the view binding during ButterKnife.bind.
     */
    protected Button validateButton;

    protected Toolbar toolbar;

    /**
     * Read from the intent in onCreate; it is null if the extra is missing.
     */
    private String userEmail;

    /**
     * Any response hides the progress. Success closes the screen, and 404 means the address is
     * unknown or already validated. Errors are logged and hide the progress with a message.
     */
    private void validateEmail() {
        showProgressSafely();
        // fromCallable delays the network call until subscription, so it runs on the io thread
        // rather than the main thread.
        disposables.add(Single.fromCallable(() -> AccountApi.sendEmailValidation(userEmail))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ApiResponse>) apiResponse -> {
                    hideProgressSafely();
                    if (apiResponse.isSuccessful()) {
                        // Closes the screen the same way the back key would.
                        onBackPressed();
                    } else {
                        if (apiResponse.getStatusCode() == 404) {
                            showSnackbarResource(R.string.public_search_error_not_found_or_already_validated);
                        } else {
                            showSnackbarResource(R.string.common_something_went_wrong);
                        }
                    }
                }, (Consumer<Throwable>) throwable -> {
                    hideProgressSafely();
                    Logger.logError(throwable);
                    showSnackbarResource(R.string.common_something_went_wrong);
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unvalidated);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Read with getSerializableExtra and cast, so the extra must be a String if it is present.
        userEmail = (String) getIntent().getSerializableExtra("userEmail");
        // Each click starts a new request; nothing here blocks a click while a request is still
        // running.
        validateButton.setOnClickListener((view) -> validateEmail());
    }
}
