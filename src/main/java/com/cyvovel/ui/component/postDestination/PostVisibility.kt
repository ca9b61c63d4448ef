/*
 * Lists two visibility choices, PRIVATE and PUBLIC, as plain constants.
 */
package com.cyvovel.ui.component.postDestination

enum class PostVisibility {
    PRIVATE, PUBLIC
}
