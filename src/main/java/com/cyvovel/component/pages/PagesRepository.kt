package com.cyvovel.component.pages

/**
 * The page repository as the page screens name it.
 */
typealias PagesRepository = unnamed.PageRepository
