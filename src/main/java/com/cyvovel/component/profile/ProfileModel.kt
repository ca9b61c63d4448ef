/*
 * Immutable bundle of optional view data for one profile state. It holds metadata, action,
 * description and status item lists, all null by default, plus an NSFW flag that defaults to
 * false.
 */
package com.cyvovel.component.profile

import com.cyvovel.model.entity.initialization.CommonInitialItem

import unnamed.ProfileDescriptionItem

data class ProfileModel(
         val metadata: Any? = null,
         val actionItems: List<CommonInitialItem>? = null,
         val profileItems: List<ProfileDescriptionItem>? = null,
         val statusItems: List<StatusModel>? = null,
        val isNsfw: Boolean = false

) {
   /**
    * Replaces the generated text with the prefix Model and the label isNSFW; equals, hashCode and
    * copy are still generated by the data class.
    */
   override fun toString(): String {
      return "Model(metadata=$metadata, actionItems=$actionItems, profileItems=$profileItems, statusItems=$statusItems, isNSFW=$isNsfw)"
   }
}
