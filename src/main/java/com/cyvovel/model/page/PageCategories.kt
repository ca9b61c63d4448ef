/*
 * Holds a Category list; data-class equality compares the lists element by element.
 */
package com.cyvovel.model.page

data class PageCategories(val categories: List<Category>)
