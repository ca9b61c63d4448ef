/*
 * Serializable category value; data-class equality compares id, name and bucketId.
 */
package com.cyvovel.model.page

data class Category(
        val id: String,
        val name: String,
        val bucketId: String
) : java.io.Serializable
