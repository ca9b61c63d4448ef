/*
 * Returns the fragment's "type" argument, and throws when the arguments bundle or the type is
 * missing.
 */
package com.cyvovel.component.eventParticipantList

internal class FragmentTypeArgument(val fragment: EventParticipantListFragment): () -> String {

    override fun invoke(): String {
        return fragment.arguments!!.getString("type")!!
    }
}
