package unnamed

import com.github.salomonbrys.kodein.TypeReference

/**
 * Holds no members; everything comes from its supertype with PollOptionEditor.
 */
class KodeinBindingsHolder :
    TypeReference<PollOptionEditor>()
