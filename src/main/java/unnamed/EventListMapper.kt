/*
 * Turns event and birthday lists into recycler rows in two passes. buildEventItems and
 * processBirthdayHeaders walk the items in order, fill in their labels, and flag each item whose
 * header text differs from the one before it; the separator argument seeds that comparison, and
 * the last header seen is handed to headerCallback. toDisplayItems and toBirthdayItems then insert
 * a LabelBinder ahead of every flagged item, so the first pass must run on a list before the
 * second.
 */
package unnamed

import android.content.Context
import com.cyvovel.model.entity.eventLists.EventList
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.EventBirthdayItem
import com.cyvovel.model.entity.events.EventBirthdayItems
import com.cyvovel.util.TeamColorHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object EventListMapper {

    fun buildEventItems(eventList: EventList, daySeparator: String?, context: Context,
                        useTeamColor: Boolean, headerCallback: (String) -> Unit): MutableList<Event> {
        // Running last-seen header, starting from the caller's separator.
        var daySeparator = daySeparator

        val events = eventList.events
        val items = ArrayList<Event>()
        for (item1 in events) {
            item1.process(context)
            val event = item1.event

            // A null participation on the item leaves the event's participation null.
            event.participation = if (item1.participation != null) item1.participation.participationType else null
            event.displayParticipation = Event.getDisplayParticipation(context, event.participation, event.endDate, event.recurrence)

            // The label is computed against the current time, so the same start date can get a
            // different header on a later build.
            event.dateHeader = RelativeDateLabel(event.startDate, System.currentTimeMillis(), context).label
            // Example: headers Today, Today, Tomorrow with a null separator flag only the first
            // and third events; a separator of Today would flag only the third.
            if (daySeparator == null || daySeparator != event.dateHeader) {
                daySeparator = event.dateHeader
                event.needToDisplayDateHeader = true
            }

            // Team events, and all events when useTeamColor is set, use the team colour. Others
            // take their group's colour, and groupColor stays unset when no group matches.
            if (event.groupId == "contacts" || useTeamColor) {
                event.groupColor = TeamColorHelper.getTeamColor()
            } else {
                if (eventList.groups != null) {
                    val first = eventList.groups.firstOrNull { it.id == event.groupId }
                    if (first != null) {
                        event.groupColor = first.color.getColor()
                    }
                }
            }

            items.add(event)
        }

        // Stays null when no events came in and no separator was passed; the callback is then
        // skipped.
        if (daySeparator != null) {
            headerCallback(daySeparator)
        }

        return items
    }

    /**
     * Emits a header binder before each flagged event, then one item; pickingMode takes precedence
     * over invitesTab.
     */
    fun toDisplayItems(events: List<Event>, invitesTab: Boolean, pickingMode: Boolean): MutableList<ViewHolderBinder> {
        val list = ArrayList<ViewHolderBinder>()

        for (event in events) {
            // Flags come from buildEventItems; unflagged events get no header row.
            if (event.needToDisplayDateHeader) {
                list.add(LabelBinder(event.dateHeader))
            }
            if(pickingMode){
                list.add(EventPickingItem(event.id, event.name, event.groupId, event.isPrivate, event.day, event.month, event.timeLabel, event.imageUrl, event.groupColor))
            }else if (invitesTab) {
                list.add(EventInvitationItem(event.id, event.name, event.day, event.month, event.timeLabel, event.displayParticipation, event.imageUrl, event.groupColor, event.unreadPostsCount, event.isOwner, event.endDate))
            } else {
                list.add(RegularEventItem(event.id, event.name, event.day, event.month, event.timeLabel, event.displayParticipation, event.imageUrl, event.groupColor, event.unreadPostsCount, event.isOwner, event.endDate))
            }
        }

        return list
    }

    //BIRTHDAY EVENTS
    //---------------------------------------
    fun processBirthdayHeaders(eventBirthdayItems: EventBirthdayItems, separator: String?, headerCallback: (String) -> Unit): List<EventBirthdayItem> {
        var daySeparator = separator

        val events = eventBirthdayItems.events
        for (item1 in events) {
            item1.process()
            // LLLL is the standalone full month name in the default locale, so birthdays are
            // grouped under month headers regardless of year.
            val sdf = SimpleDateFormat("LLLL", Locale.getDefault())

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = item1.date

            item1.dateHeader = sdf.format(calendar.time)

            // Same rule as buildEventItems, applied to month names.
            if (daySeparator == null || daySeparator != item1.dateHeader) {
                daySeparator = item1.dateHeader
                item1.needToDisplayDateHeader = true
            }
        }

        if (daySeparator != null) {
            headerCallback(daySeparator)
        }

        // Returns eventBirthdayItems.events itself, whose items were updated in the loop.
        return eventBirthdayItems.events
    }


    fun toBirthdayItems(eventBirthdayItems: List<EventBirthdayItem>, currentUserId: String): MutableList<ViewHolderBinder> {
        val list = ArrayList<ViewHolderBinder>()

        for (event in eventBirthdayItems) {
            if (event.needToDisplayDateHeader) {
                list.add(LabelBinder(event.dateHeader))
            }
            // The flag is false only for the current user's own birthday, matched by id.
            list.add(EventBirthdayViewItem(event.id, event.name, currentUserId != event.id, event.avatarUrl, event.dateLabel))
        }

        return list
    }

}
