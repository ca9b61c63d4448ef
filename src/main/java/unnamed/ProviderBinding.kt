package unnamed

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.y

class ProviderBinding<T : Any>(private val createdType: y<out T>, private val creator: Th.() -> T) : KodeinBinding {
    override fun getCreatedType(): y<out T> = createdType

    /**
     * Runs creator anew on every request, and key is unused.
     */
    override fun provide(kodein: Th, key: Kodein.e<*, *>): Any {
        return kodein.creator()
    }

    override val description: String
        get() = "provider"
}
