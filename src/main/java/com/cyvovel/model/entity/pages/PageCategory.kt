package com.cyvovel.model.entity.pages

/**
 * A page bucket or subcategory: its id and display name.
 */
data class PageCategory(
    val id: String,
    val name: String
)
