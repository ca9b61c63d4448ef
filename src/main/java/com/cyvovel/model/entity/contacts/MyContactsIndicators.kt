/*
 * Holds four counts of the user's contacts, one per relationship state.
 */
package com.cyvovel.model.entity.contacts

data class MyContactsIndicators(
  val contacts: Int,
  val pending: Int,
  val invited: Int,
  val blocked: Int
)
