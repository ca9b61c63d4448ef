/*
 * Records a call's thread id with two Long timestamps: when it started and when it was picked up.
 */
package com.cyvovel.model.entity.call

data class ActiveCall(val threadId: String, val startedAt: Long, val pickedUpAt: Long)
