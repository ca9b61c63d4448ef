/*
 * Names a single feature hint and carries nothing else.
 */
package com.cyvovel.model.entity

data class FeatureHint(
    val name: String
)
