/*
 * Carries the chosen option number of a poll vote.
 */
package com.cyvovel.model.entity.poll

data class VoteBody(val option: Int)
