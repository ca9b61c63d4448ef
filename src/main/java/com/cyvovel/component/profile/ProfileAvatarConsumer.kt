/*
 * Forwards each UploadingData emitted by a stream to the presenter's openUploading, with one call
 * per item.
 */
package com.cyvovel.component.profile

import com.cyvovel.model.entity.avatarUploading.UploadingData

import io.reactivex.functions.Consumer

class ProfileAvatarConsumer<T>(private val presenter: ProfilePresenter) : Consumer<UploadingData> {

   override fun accept(data: UploadingData) {
      presenter.openUploading(data)
   }
}
