package com.cyvovel.network

import com.cyvovel.model.entity.post.NetworkPostWithData
import unnamed.GET
import unnamed.Single
import unnamed.Url

interface PostApi {

    /**
     * The caller passes the whole request address in url for each call.
     */
    @GET
    fun getPost(@Url url: String): Single<NetworkPostWithData>
}
