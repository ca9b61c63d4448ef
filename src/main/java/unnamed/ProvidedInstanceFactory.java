/*
 * Builds an EventListPresenter from a factory, an events count source and group callbacks. A null
 * result fails Preconditions.checkNotNull with a fixed message.
 */
package unnamed;


public final class ProvidedInstanceFactory {
  public static EventListPresenter provideInstance(
      EventListPresenterFactory presenterFactory,
      EventsCountSource object,
      GroupCallbacks groupCallbacks
  ) {
    EventListPresenter presenter = presenterFactory.createEventListPresenter(object, groupCallbacks);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
