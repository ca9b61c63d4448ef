/*
 * Holds a sticker reference; Gson fills packageName from the JSON key "package".
 */
package com.cyvovel.model.entity.post

import com.google.gson.annotations.SerializedName

class NetworkSticker(
    @SerializedName("package")
    val packageName: String,
    val id: String
)
