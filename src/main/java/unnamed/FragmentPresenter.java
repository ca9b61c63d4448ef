/*
 * Forwards navigation calls to a NavigationCallbacks view, using data from HeaderData. finish
 * registers the header's actions as receivers, colours the header and shows the created fragment.
 * setResult lets HeaderData handle the result code, opening a fragment with true as its flag
 * through the callback. startActivity hands the intent to HeaderData before showing the items it
 * builds.
 */
package unnamed;

import android.content.Intent;

public class FragmentPresenter implements ActivityNavigator2 {

    private NavigationCallbacks presenterView;
    private HeaderData headerData;

    public FragmentPresenter(NavigationCallbacks presenterView, HeaderData headerData) {
        this.presenterView = presenterView;
        this.headerData = headerData;
    }

    @Override
    public void finish() {
        presenterView.registerReceivers(headerData.getActions());
        presenterView.setHeaderColor(headerData.getName(), headerData.getColor());
        presenterView.showFragment(headerData.createFragment(), headerData.getTitle(), false);
    }

    @Override
    public void setResult(int resultCode) {
        headerData.handleAction(resultCode, (fragment, requestCode) -> presenterView.openFragment(fragment, requestCode, true));
    }

    @Override
    public void startActivity(Intent intent) {
        headerData.onIntent(intent);
        presenterView.showInitialItems(headerData.buildItems(), headerData.getName(), headerData.getColor());
    }
}
