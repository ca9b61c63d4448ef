/*
 * Wraps a list of ActiveCall entries as a single value.
 */
package com.cyvovel.model.entity.call

data class ActiveCalls(val activeCalls: List<ActiveCall>)
