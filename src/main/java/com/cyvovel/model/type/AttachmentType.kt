/*
 * Maps attachment type names to enum constants, falling back to UNSUPPORTED.
 */
package com.cyvovel.model.type

import unnamed.defaultToUpperCase

enum class AttachmentType(private val representation: String) {
  UNSUPPORTED("unsupported"),
  AUDIO("audio"),
  DOC("doc"),
  PHOTO("img"),
  VIDEO("video"),
  GIPHY("giphy");

  fun representation(): String = representation

  companion object {

    @JvmStatic
    fun getEnum(postType: String?): AttachmentType {

      if (postType == null) {
        return UNSUPPORTED
      }
      return try {

        // Looks up by constant name, not by representation; valueOf throws on an unknown name,
        // which the catch turns into UNSUPPORTED.
        valueOf(postType.defaultToUpperCase())
      } catch (e: Exception) {
        UNSUPPORTED
      }
    }
  }
}
