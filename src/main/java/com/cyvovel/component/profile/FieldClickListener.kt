/*
 * Callback for a field click, identified by an Int id with an optional payload that defaults to
 * null.
 */
package com.cyvovel.component.profile

interface FieldClickListener {
   fun onFieldClicked(id: Int, value: Any? = null)
}
