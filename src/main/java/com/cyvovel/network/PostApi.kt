/*
 * Retrofit call that fetches one post, with its data, from a full URL.
 */
package com.cyvovel.network

import com.cyvovel.model.entity.post.NetworkPostWithData
import retrofit2.http.GET
import io.reactivex.Single
import retrofit2.http.Url

interface PostApi {

    @GET
    fun getPost(@Url url: String): Single<NetworkPostWithData>
}
