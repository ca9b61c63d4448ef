/*
 * Builds the upload descriptor for an image when called. It first reads the image's dimensions
 * from its file path. It then fills a new UploadingData with the image type, the presenter's group
 * id and name, the path and those dimensions.
 */
package com.cyvovel.component.profile

import com.cyvovel.model.entity.avatarUploading.UploadingData

import java.util.concurrent.Callable

import unnamed.BitmapUtils

class UploadingDataFactory(
        private val presenter: ProfilePresenter,
        private val imagePath: String,
        private val imageType: UploadingData.ImageType
) : Callable<UploadingData> {

   override fun call(): UploadingData {
      // The file is read inside call, so this work happens on whatever thread runs the Callable.
      val sizes = BitmapUtils.getImageDimensions(imagePath)

      return UploadingData().apply {
         type = imageType
         groupId = presenter.group._id()
         groupName = presenter.group.name()
         // The qualifier is needed because inside apply an unqualified imagePath would refer to
         // the UploadingData property itself.
         this.imagePath = this@UploadingDataFactory.imagePath
         // The image's full dimensions become the crop size, with x taken as the width and y as
         // the height.
         croppedRectWidth = sizes.x
         croppedRectHeight = sizes.y
      }
   }
}
