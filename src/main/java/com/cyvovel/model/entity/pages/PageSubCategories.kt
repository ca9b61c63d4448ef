/*
 * Holds a list of PageCategory entries in a plain class, so instances compare by reference.
 */
package com.cyvovel.model.entity.pages

class PageSubCategories(val categories: List<PageCategory>)
