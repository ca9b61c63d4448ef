/*
 * Injection helper that assigns a ListPresenter directly to an EventListFragment's presenter
 * field.
 */
package unnamed;

public final class EventListFragmentMembersInjector
    implements MembersInjector<EventListFragment>
{

    public static void injectPresenter(EventListFragment eventlistfragment, ListPresenter listpresenter)
    {
        eventlistfragment.presenter = listpresenter;
    }

}
