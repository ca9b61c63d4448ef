/*
 * Collects Kodein bindings in three maps: one current binding per key, the bindings each key has
 * replaced, and a second index under derived keys. addBinding fills all three maps and the lookups
 * read them. getBindings exposes the current bindings through a read-only wrapper over the live
 * map.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein

class BindingRegistry  internal constructor() {

     private val bindings = HashMap<Kodein.e<*, *>, KodeinBindingSpec<*, *>>()
     private val multiBindings = HashMap<Kodein.e<*, *>, ArrayList<KodeinBindingSpec<*, *>>>()
     private val tagBindings = HashMap<Kodein.e<*, *>, KodeinBindingSpec<*, *>>()

    internal fun hasBinding(key: Kodein.e<*, *>): Boolean {
        return bindings.containsKey(key)
    }

    /** Looks in the direct bindings first, then in the bindings registered under derived keys. */
    internal fun getBinding(key: Kodein.e<*, *>): KodeinBindingSpec<*, *>? {
        return bindings[key] ?: tagBindings[key]
    }

    /** A replaced binding is kept in [multiBindings]; the binding is also registered under a key derived from [key]. */
    fun addBinding(key: Kodein.e<*, *>, binding: KodeinBindingSpec<*, *>) {
        // put returns the previous binding for the key, so a repeated key moves the old binding
        // into multiBindings instead of losing it. A first-time key adds nothing there.
        bindings.put(key, binding)?.let {
            multiBindings.getOrPut(key) { ArrayList() }.add(it)
        }

        // When key.a().a() returns non-null, the binding is also stored in tagBindings under
        // Kodein.e(key.b(), that value). getBinding finds it there when no direct binding matches.
        key.a().a()?.let { tag ->
            tagBindings[Kodein.e(key.b(), tag)] = binding
        }
    }

    fun addBindings(bindings: Map<Kodein.e<*, *>, KodeinBindingSpec<*, *>>) {
        bindings.forEach { addBinding(it.key, it.value) }
    }

    /**
     * The views wrap the live maps rather than copies, so bindings added later show through them.
     */
    private val bindingsView: Map<Kodein.e<*, *>, KodeinBindingSpec<*, *>> = ReadOnlyMap(bindings)
    private val multiBindingsView: Map<Kodein.e<*, *>, List<KodeinBindingSpec<*, *>>> = ReadOnlyMap(multiBindings)

    fun getBindings() : Map<Kodein.e<*, *>, KodeinBindingSpec<*, *>> = bindingsView

    /** Read-only view of a backing map. */
    private class ReadOnlyMap<K : Any, V : Any>(private val _base: Map<K, V>) : Map<K, V> {
        override val entries: Set<Map.Entry<K, V>>
            get() = _base.entries

        override val keys: Set<K>
            get() = _base.keys

        override val size: Int
            get() = _base.size

        override val values: Collection<V>
            get() = _base.values

        override fun containsKey(key: K): Boolean = _base.containsKey(key)

        override fun containsValue(value: V): Boolean = _base.containsValue(value)

        override fun get(key: K): V? = _base[key]

        override fun isEmpty(): Boolean = _base.isEmpty()
    }
}
