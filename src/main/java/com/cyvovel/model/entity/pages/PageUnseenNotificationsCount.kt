/*
 * Carries a single unseen-notification count as an immutable data value.
 */
package com.cyvovel.model.entity.pages

data class PageUnseenNotificationsCount(val unseenCount: Int)
