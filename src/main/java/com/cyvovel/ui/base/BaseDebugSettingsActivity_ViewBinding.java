/*
 * View binding for BaseDebugSettingsActivity in ButterKnife's generated form. The constructor runs
 * once against the inflated content. For each id it finds the required view and, where the
 * activity has a matching field, casts the view into it. For clickable rows it also keeps its own
 * reference and installs a debounced listener that calls the matching activity method. A lookup
 * throws if a view is missing or has the wrong type, and the message names the field or method.
 * unbind clears only the target, so calling it a second time throws.
 */
package com.cyvovel.ui.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class BaseDebugSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. Whether it is null is the only record of
     * whether the bindings were cleared.
     */
    private BaseDebugSettingsActivity target;

    /**
     * Each View field holds a clicked row assigned in the constructor; none of them is cleared or
     * read again in this class.
     */
    private View hostSwitchView;

    private View darkThemeView;

    private View emulateSlowNetworkView;

    private View emulateNoNetworkView;

    private View cacheImagesOnDiscView;

    private View cacheImagesInMemoryView;

    private View cachePostsInDbView;

    private View showWsLogsView;

    private View recordRequestsLogsView;

    private View noContentInterceptorView;

    private View memoryLeaksView;

    private View whatsNewDialogView;

    private View shareLogsView;

    private View clearEmojiCdnView;

    private View clearGlideMemoryCacheView;

    private View clearGlideDiscCacheView;

    private View clearLogView;

    private View expireTokenView;

    private View expireTokenTimeView;

    private View dumpRootKeysView;

    private View requestsDetailsView;

    private View ratingDialogView;

    public BaseDebugSettingsActivity_ViewBinding(BaseDebugSettingsActivity target, View source) {
        this.target = target;

        // Views used only for display are fetched with findRequiredViewAsType, which finds and
        // casts in one step and installs no listener.
        target.versionNumber = Utils.findRequiredViewAsType(source, R.id.versionNumber, "field 'versionNumber'", TextView.class);
        View view;
        // A view that is both a field and a click target is found once with findRequiredView and
        // then cast with castView. Its description names both uses, so an error message points at
        // whichever failed.
        view = Utils.findRequiredView(source, R.id.hostSwitch, "field 'hostSwitch' and method 'hostSwitch'");
        target.hostSwitch = Utils.castView(view, R.id.hostSwitch, "field 'hostSwitch'", TextView.class);
        hostSwitchView = view;
        // Each listener receives this binding and the target, and it calls the activity method
        // through its own reference to the target.
        view.setOnClickListener(new HostSwitchListener(this, target));
        view = Utils.findRequiredView(source, R.id.darkTheme, "field 'darkTheme' and method 'darkTheme'");
        target.darkTheme = Utils.castView(view, R.id.darkTheme, "field 'darkTheme'", CheckedTextView.class);
        darkThemeView = view;
        view.setOnClickListener(new DarkThemeListener(this, target));
        // Every toggle row follows the same order: look up the view, assign the activity's
        // CheckedTextView field, keep the view, then attach its listener.
        view = Utils.findRequiredView(source, R.id.emulateSlowNetworkConnection, "field 'emulateSlowNetworkConnection' and method 'emulateSlowNetworkConnection'");
        target.emulateSlowNetworkConnection = Utils.castView(view, R.id.emulateSlowNetworkConnection, "field 'emulateSlowNetworkConnection'", CheckedTextView.class);
        emulateSlowNetworkView = view;
        view.setOnClickListener(new SlowNetworkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.emulateNoNetworkConnection, "field 'emulateNoNetworkConnection' and method 'emulateNoNetworkConnection'");
        target.emulateNoNetworkConnection = Utils.castView(view, R.id.emulateNoNetworkConnection, "field 'emulateNoNetworkConnection'", CheckedTextView.class);
        emulateNoNetworkView = view;
        view.setOnClickListener(new NoNetworkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.cacheImagesOnDisc, "field 'cacheImagesOnDisc' and method 'cacheImagesOnDisc'");
        target.cacheImagesOnDisc = Utils.castView(view, R.id.cacheImagesOnDisc, "field 'cacheImagesOnDisc'", CheckedTextView.class);
        cacheImagesOnDiscView = view;
        view.setOnClickListener(new CacheImagesDiscClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.cacheImagesInMemory, "field 'cacheImagesInMemory' and method 'cacheImagesInMemory'");
        target.cacheImagesInMemory = Utils.castView(view, R.id.cacheImagesInMemory, "field 'cacheImagesInMemory'", CheckedTextView.class);
        cacheImagesInMemoryView = view;
        view.setOnClickListener(new CacheImagesMemoryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.cachePostsInDB, "field 'cachePostsInDB' and method 'cachePostsInDB'");
        target.cachePostsInDB = Utils.castView(view, R.id.cachePostsInDB, "field 'cachePostsInDB'", CheckedTextView.class);
        cachePostsInDbView = view;
        view.setOnClickListener(new CachePostsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.showWSLogs, "field 'showWSLogs' and method 'showWSLogs'");
        target.showWSLogs = Utils.castView(view, R.id.showWSLogs, "field 'showWSLogs'", CheckedTextView.class);
        showWsLogsView = view;
        view.setOnClickListener(new WsLogsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.recordRequestsLogs, "field 'recordRequestsLogs' and method 'recordRequestsLogs'");
        target.recordRequestsLogs = Utils.castView(view, R.id.recordRequestsLogs, "field 'recordRequestsLogs'", CheckedTextView.class);
        recordRequestsLogsView = view;
        view.setOnClickListener(new RecordRequestsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.enableNoContentInterceptor, "field 'enableNoContentInterceptor' and method 'enableNoContentInterceptor'");
        target.enableNoContentInterceptor = Utils.castView(view, R.id.enableNoContentInterceptor, "field 'enableNoContentInterceptor'", CheckedTextView.class);
        noContentInterceptorView = view;
        view.setOnClickListener(new NoContentInterceptorClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.enableMemoryLeaks, "field 'enableMemoryLeaks' and method 'enableMemoryLeaks'");
        target.enableMemoryLeaks = Utils.castView(view, R.id.enableMemoryLeaks, "field 'enableMemoryLeaks'", CheckedTextView.class);
        memoryLeaksView = view;
        view.setOnClickListener(new MemoryLeaksClickListener(this, target));
        // The traffic labels, the activity date label and the toolbar get no click handler here.
        target.receiveData = Utils.findRequiredViewAsType(source, R.id.receiveData, "field 'receiveData'", TextView.class);
        target.sentData = Utils.findRequiredViewAsType(source, R.id.sentData, "field 'sentData'", TextView.class);
        target.activityDate = Utils.findRequiredViewAsType(source, R.id.activityDate, "field 'activityDate'", TextView.class);
        // The toolbar must be assigned here because onCreate calls setSupportActionBar with it
        // right after ButterKnife.bind.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Rows that only trigger an action have no activity field; the view is kept here and its
        // click is mapped to a method. Some ids differ from their method names, for example
        // shareLogs calls shareLogFile and resetRatingDialog calls showRatingDialog.
        view = Utils.findRequiredView(source, R.id.btnShowWhatsNewDialog, "method 'showWhatsNewDialog'");
        whatsNewDialogView = view;
        view.setOnClickListener(new WhatsNewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.shareLogs, "method 'shareLogFile'");
        shareLogsView = view;
        view.setOnClickListener(new ShareLogClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.clearEmojiCDNDirectory, "method 'clearEmojiCDNDirectory'");
        clearEmojiCdnView = view;
        view.setOnClickListener(new ClearEmojiCdnClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.clearGlideMemoryCache, "method 'clearGlideMemoryCache'");
        clearGlideMemoryCacheView = view;
        view.setOnClickListener(new ClearGlideMemoryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.clearGlideDiscCache, "method 'clearGlideDiscCache'");
        clearGlideDiscCacheView = view;
        view.setOnClickListener(new ClearGlideDiscClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.clearLog, "method 'clearLog'");
        clearLogView = view;
        view.setOnClickListener(new ClearLogClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.expireToken, "method 'expireToken'");
        expireTokenView = view;
        view.setOnClickListener(new ExpireTokenClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.expireTokenTime, "method 'expireTokenTime'");
        expireTokenTimeView = view;
        view.setOnClickListener(new ExpireTokenTimeListener(this, target));
        view = Utils.findRequiredView(source, R.id.dumpRootKeys, "method 'dumpRootKeys'");
        dumpRootKeysView = view;
        view.setOnClickListener(new DumpRootKeysListener(this, target));
        view = Utils.findRequiredView(source, R.id.showRequestsDetails, "method 'showRequestsDetails'");
        requestsDetailsView = view;
        view.setOnClickListener(new RequestsDetailsListener(this, target));
        view = Utils.findRequiredView(source, R.id.resetRatingDialog, "method 'showRatingDialog'");
        ratingDialogView = view;
        view.setOnClickListener(new RatingDialogListener(this, target));
    }

    /**
     * Clears the target reference only; the listeners already attached to the views stay in place.
     */
    @Override
    public void unbind() {
        // A second unbind throws instead of returning silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
