package unnamed

import com.github.salomonbrys.kodein.Kodein

/**
 * This interface adds no members and only gives Kodein a named type.
 */
interface AppKodein : Kodein
