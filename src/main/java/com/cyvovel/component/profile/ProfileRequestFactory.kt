/*
 * Synchronous request contract in which an Int request id and Int-keyed parameters produce an
 * ApiResponse.
 */
package com.cyvovel.component.profile

import unnamed.ApiResponse

interface ProfileRequestFactory {
   fun request(id: Int, params: HashMap<Int, Any>): ApiResponse<*>
}
