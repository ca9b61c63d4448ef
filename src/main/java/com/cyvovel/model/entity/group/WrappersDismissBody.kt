/*
 * Three optional selectors, each defaulting to null, so callers set only those needed.
 */
package com.cyvovel.model.entity.group

data class WrappersDismissBody(
    val all: Boolean? = null,
    val groupIds: List<String>? = null,
    val pageIds: List<String>? = null
)
