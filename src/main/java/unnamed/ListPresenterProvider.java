/*
 * Builds a ListPresenter by passing five dependencies to module.createPresenter. A null result is
 * rejected by Preconditions.checkNotNull with the given message.
 */
package unnamed;

public final class ListPresenterProvider implements Factory<ListPresenter> {
    public static ListPresenter provideListPresenter(ListPresenterModule module, ListCallbacks callbacks, NextPageLoader next, EmptyViewCallback emptyViewCallback, ChatThreadsRepository chatThreadsRepository, EventParticipationApi eventParticipationApi) {
        return (ListPresenter) Preconditions.checkNotNull(module.createPresenter(callbacks, next, emptyViewCallback, chatThreadsRepository, eventParticipationApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
