/*
 * Keeps a wrapper when its id is among the filter's member ids or its invited ids; both lists are
 * read again on each call.
 */
package unnamed

import com.cyvovel.sqlite.model.Wrapper

class WrapperMembershipPredicate(private val outer: GroupMembershipFilter) : (Wrapper) -> Boolean {
  override fun invoke (wrapper: Wrapper)  = isUserEntryForCurrentUser(wrapper)

  fun isUserEntryForCurrentUser (cachedWrapper: Wrapper) : Boolean
  {
    return outer.memberIds.any { it == cachedWrapper.id() } || outer.invitedIds.any { it == cachedWrapper.id() }
  }
}
