package unnamed

import com.github.salomonbrys.kodein.w

/**
 * Holds no members; everything comes from its supertype with PollOptionEditor.
 */
class KodeinBindingsHolder :
    w<PollOptionEditor>()
