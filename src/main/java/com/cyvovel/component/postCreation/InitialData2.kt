package com.cyvovel.component.postCreation

/**
 * The post creation screen's initial data under the name the empty view uses.
 */
typealias InitialData2 = InitialData
