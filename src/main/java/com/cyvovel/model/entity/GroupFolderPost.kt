/*
 * Records a document posted in a group folder, with its owner, times and sharing flag.
 */
package com.cyvovel.model.entity

data class GroupFolderPost(
    val postItemId: String,
    val document: NetworkDocument,
    val owner: NetworkUser,
    val createdAt: Long,
    val editedAt: Long,
    val canShare: Boolean
)
