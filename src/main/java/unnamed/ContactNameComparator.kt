/*
 * Orders matched contacts by lower-cased user name; other argument types fail the cast.
 */
package unnamed

import com.cyvovel.model.entity.matchedContacts.MatchedContact
import java.util.Comparator

class ContactNameComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T) = compareValues((p0 as MatchedContact).user.name.toLowerCase(), (p1 as MatchedContact).user.name.toLowerCase())
}
