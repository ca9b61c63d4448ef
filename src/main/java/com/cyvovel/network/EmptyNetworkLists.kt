/*
 * Supplies two always-empty lists of OkHttp interceptors, pending and failed.
 */
package com.cyvovel.network

import okhttp3.Interceptor

class EmptyNetworkLists {

    fun getPendingItems() = emptyList<Interceptor>()

    fun getFailedItems() = emptyList<Interceptor>()
}
