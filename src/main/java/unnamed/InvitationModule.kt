package unnamed

import com.github.salomonbrys.kodein.w

/**
 * Adds no members. Everything comes from w with PollCreationPresenter as its type argument.
 */
class InvitationModule : w<PollCreationPresenter>()
