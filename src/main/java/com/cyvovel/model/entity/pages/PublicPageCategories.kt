/*
 * Holds PageCategory buckets in a plain class, compared by reference rather than content.
 */
package com.cyvovel.model.entity.pages

class PublicPageCategories(val buckets: List<PageCategory>)
