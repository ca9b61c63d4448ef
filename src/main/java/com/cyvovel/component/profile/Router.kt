/*
 * Contract for navigating by route id with optional integer-keyed properties.
 */
package com.cyvovel.component.profile

import java.util.HashMap

interface Router {
    fun route(routeId: Int, props: HashMap<Int, Any>? = null)
}
