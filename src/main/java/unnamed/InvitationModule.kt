package unnamed

import com.github.salomonbrys.kodein.TypeReference

/**
 * Adds no members. Everything comes from w with PollCreationPresenter as its type argument.
 */
class InvitationModule : TypeReference<PollCreationPresenter>()
