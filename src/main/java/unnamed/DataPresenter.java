/*
 * Drives a contact list with invites. It loads pages and search results from an InviteSource off
 * the main thread and pushes them to a MembersView. It also forwards invites and selections to the
 * repository. Every background call runs on RxJava's single scheduler, so requests run one at a
 * time in submission order, and results arrive on the scheduler from MainThread.mainThread(). All
 * subscriptions share one CompositeDisposable; after dispose(), any request added later is
 * disposed at once.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

public class DataPresenter implements MembersActionCallbacks {
    private MembersView view;
    private InviteSource repository;
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    private String currentQuery;

    public DataPresenter(InviteSource repository, MembersView view) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * The checks run in order: d wins over b, and b wins over c; only when none of them is set are
     * the contacts in a appended.
     */
    private void showFetchResult(ContactsPage result) {
        if (result.d) {
            view.showEnd();
            return;
        }
        if (result.b) {
            return;
        }
        if (result.c) {
            view.showEmpty();
        } else {
            view.appendContacts(result.a);
        }
    }

    /**
     * Unlike showFetchResult, a set d shows the end and then still replaces the list with a.
     * Otherwise, b leaves the view unchanged, c shows the empty state, and any other result
     * replaces the list with a.
     */
    private void showSearchResult(ContactsPage result) {
        if (result.d) {
            view.showEnd();
        } else {
            if (result.b) {
                return;
            }
            if (result.c) {
                view.showEmpty();
                return;
            }
        }

        view.showContacts(result.a);
    }

    @Override
    public void loadInitialData() {
        view.showContacts(repository.getInitialData());
    }

    @Override
    public void dispose() {
        subscriptions.dispose();
    }

    @Override
    public void search(String requestToken, String query) {
        // The query is kept so that later loadNextPage requests reuse it.
        currentQuery = query;
        view.showLoading();

        // Empty pages are skipped: fetching goes on until a page has items, has a null a, or has d
        // set. For example, two empty pages followed by a filled one take three calls.
        Observable<ContactsPage> observable = Observable.fromCallable(() -> {
            if (NetworkUtils.isConnected()) {
                ContactsPage page = repository.loadFirstPage(requestToken, query);
                while (!page.d
                        && page.a != null
                        && page.a.isEmpty()) {
                    page = repository.loadNextPage(requestToken, query);
                }
                return page;
            }
            // Without a connection, no request is made and a ContactsPage built from (true, false)
            // is passed on instead.
            return new ContactsPage(true, false);
        });

        subscriptions.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.single())
            .observeOn(MainThread.mainThread())
            .subscribe(
                    (result) -> showSearchResult(result),
                    ErrorLogger::logError)
        );
    }

    @Override
    public void loadNextPage(String text) {
        view.showListProgress();
        // text goes in the position where search passes requestToken.
        Observable<ContactsPage> observable = Observable.fromCallable(() -> {
            if (NetworkUtils.isConnected()) {
                // Uses the query from the last search call, which is null if search has
                // not run yet.
                return repository.loadNextPage(text, currentQuery);
            }
            return new ContactsPage(true, false);
        });

        subscriptions.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(MainThread.mainThread())
                .subscribe(
                        (result) -> showFetchResult(result),
                        ErrorLogger::logError)
        );
    }

    @Override
    public void showInviteConfirmation(int resId) {
        view.showInviteConfirmation(repository.getInviteConfirmation(resId));
    }

    @Override
    public void inviteEmails(List<String> emails, NotifyChannel method) {
        // Failures go only to ErrorLogger; the view gets onInviteResult only when invite returns.
        Observable<Integer> observable = Observable.fromCallable(
            () -> repository.invite(method, emails)
        );

        subscriptions.add(observable
            .subscribeOn(io.reactivex.schedulers.Schedulers.single())
            .observeOn(MainThread.mainThread())
            .subscribe(
                    (result) -> view.onInviteResult(result),
                    ErrorLogger::logError)
        );
    }

    @Override
    public void selectAction(int mass) {
        repository.selectAction(mass);
    }
}
