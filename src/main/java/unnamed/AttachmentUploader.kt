/*
 * Uploads a local file to the API as an attachment and wraps the server's reply in an ApiResponse
 * of AttachmentResponse. The four public methods pick an AttachmentType, and upload sends it to
 * the Uploader function for that type. Each Uploader function chooses an endpoint by whether the
 * category is CHAT or GROUP_CHAT and sends the file as a multipart form through postMultipart.
 * Non-chat videos take a separate two-step path: the upload is authorized first, then the file is
 * posted to a storage URL from that authorization. After any upload, the file is deleted if the
 * caller asked for it and it sits in the media cache directory.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import android.net.Uri
import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.AttachmentResponse
import com.cyvovel.model.entity.AuthorizeProcessingResponse
import com.cyvovel.model.entity.DocsResponse
import com.cyvovel.model.entity.FileResponse
import com.cyvovel.model.entity.FilesResponse
import com.cyvovel.model.entity.VideoPostingData
import com.cyvovel.model.links.HalBase
import com.cyvovel.model.type.AttachmentType
import com.cyvovel.network.imageLoading.ImageCategory
import com.cyvovel.util.helpers.text.TextHelper
import java.io.File

/**
 * Uploads a local file as an attachment and returns the resulting attachment response.
 */
class AttachmentUploader : AttachmentUploadApi {
    /**
     * Sends the file at filePath unchanged as AUDIO; no local copy or conversion happens first.
     */
    override fun uploadVoice(filePath: String, imageCategory: ImageCategory, description: String?, progressListener: ProgressListener2?, deleteFile: Boolean): ApiResponse<AttachmentResponse> {
        val file = File(filePath)
        return upload(file, AttachmentType.AUDIO, imageCategory, progressListener, description, deleteFile)
    }

    /**
     * Routes the file as VIDEO, so non-chat categories go through the authorize-then-store flow in
     * uploadVideoWithAuthorization.
     */
    override fun uploadVoiceAlt(filePath: String, imageCategory: ImageCategory, description: String?, progressListener: ProgressListener2?, deleteFile: Boolean): ApiResponse<AttachmentResponse> {
        val file = File(filePath)
        return upload(file, AttachmentType.VIDEO, imageCategory, progressListener, description, deleteFile)
    }

    /**
     * BitmapUtils.getFileForUpload may return a different File than filePath, and that returned
     * file is what the finally block in upload may delete.
     */
    override fun uploadPhoto(filePath: String, imageCategory: ImageCategory, description: String?, progressListener: ProgressListener2?, deleteFile: Boolean): ApiResponse<AttachmentResponse> {
        val file = BitmapUtils.getFileForUpload(App.context, filePath)
        return upload(file, AttachmentType.PHOTO, imageCategory, progressListener, description, deleteFile)
    }

    /**
     * Routes the file as DOC, so chat categories post to the group chat endpoint and others to the
     * doc endpoint.
     */
    override fun uploadPhotoAlt(filePath: String, imageCategory: ImageCategory, description: String?, progressListener: ProgressListener2?, deleteFile: Boolean): ApiResponse<AttachmentResponse> {
        val file = File(filePath)
        return upload(file, AttachmentType.DOC, imageCategory, progressListener, description, deleteFile)
    }

    /**
     * Dispatches on type and returns the Uploader result unchanged; any type other than the four
     * handled ones throws IllegalArgumentException before a request is made.
     */
    private fun upload(file: File, type: AttachmentType, category: ImageCategory, progressListener: ProgressListener2?, description: String?, deleteFile: Boolean): ApiResponse<AttachmentResponse> {
        try {
            return when (type) {
                AttachmentType.PHOTO -> Uploader.uploadPhoto(file, category, progressListener, description)
                AttachmentType.VIDEO -> Uploader.uploadVideo(file, category, progressListener, description)
                AttachmentType.DOC -> Uploader.uploadDocument(file, category, progressListener, description)
                AttachmentType.AUDIO -> Uploader.uploadAudio(file, category, progressListener, description)
                else -> {
                    throw IllegalArgumentException("cannot upload current attachment type: $type")
                }
            }
        } finally {
            // The finally block runs whether the upload returned or threw, so a cached file is
            // removed even after a failed request; files outside the cache dir are left alone even
            // when deleteFile is true.
            if (deleteFile && MediaCacheUtils.isInCacheDir(App.context, file.path)) {
                try {
                    file.delete()
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }
    }

    /**
     * Builds and sends the upload requests for each attachment type.
     */
    private object Uploader {

        /**
         * Posts to the shared attachment/upload endpoint with a fixed audio/mp4 media type,
         * whatever the file's real extension.
         */
        private fun postAudioFile(audioPath: String, description: String?, progressListener: ProgressListener2?): ApiResponse<FileResponse> {
            val url = String.format("%s/attachment/upload", HostConfig.getApiV2Url())
            val file = File(audioPath)
            return postMultipart(url, file, MediaType.parse("audio/mp4"), description, FileResponse::class.java, progressListener)
        }

        /**
         * Builds the response from whichever endpoint was chosen: a FilesResponse contributes its
         * first file, and a FileResponse is used directly.
         */
        fun uploadAudio(file: File, imageCategory: ImageCategory, progressListener: ProgressListener2?, description: String?): ApiResponse<AttachmentResponse> {
            val point = file.path
            val fileResponseApiResponse: ApiResponse<*>
            // CHAT and GROUP_CHAT go to attachment/upload; every other category goes to the audio
            // endpoint, which replies with a list of files.
            if (imageCategory == ImageCategory.CHAT || imageCategory == ImageCategory.GROUP_CHAT) {
                fileResponseApiResponse = postAudioFile(point, description, progressListener)
            } else {
                fileResponseApiResponse = postAudioListFile(point, description, progressListener)
            }
            val response: AttachmentResponse?
            if (fileResponseApiResponse.hasValidData()) {
                // The data is cast to HalBase so the code can check which concrete response type
                // the chosen endpoint produced.
                val data = fileResponseApiResponse.data as HalBase?
                if (data is FilesResponse) {
                    val files = data.files
                    // Only files[0] is read, so an empty files list would throw here instead of
                    // returning a null response.
                    response = AttachmentResponse(files[0].name, files[0].id, files[0].id, "")
                } else {
                    val res = data as FileResponse
                    response = AttachmentResponse(res.name, res.id, res.id, "")
                }
            } else {
                response = null
            }

            // Status and body are copied from the raw response, with a null body turned into an
            // empty string; response stays null when the data was not valid.
            val result = ApiResponse<AttachmentResponse>(fileResponseApiResponse.statusCode, fileResponseApiResponse.body
                    ?: "", response)
            // The cached flag is carried across so callers see the same isCached value the request
            // produced.
            result.isCached = fileResponseApiResponse.isCached
            return result
        }

        /**
         * Works like uploadAudio, except chat categories get a single FileResponse and other
         * categories get a DocsResponse read from its first entry.
         */
        fun uploadDocument(file: File, imageCategory: ImageCategory, progressListener: ProgressListener2?, description: String?): ApiResponse<AttachmentResponse> {
            val point = file.path
            val fileResponseApiResponse: ApiResponse<*>
            if (imageCategory == ImageCategory.CHAT || imageCategory == ImageCategory.GROUP_CHAT) {
                fileResponseApiResponse = postGroupChatDocFile(point, description, progressListener)
            } else {
                fileResponseApiResponse = postDocFile(point, description, progressListener)
            }
            val response: AttachmentResponse?
            if (fileResponseApiResponse.hasValidData()) {
                val data = fileResponseApiResponse.data as HalBase?
                if (data is DocsResponse) {
                    val docs = data.docs
                    response = AttachmentResponse(docs[0].name, docs[0].id, docs[0].id, "")
                } else {
                    val res = data as FileResponse
                    response = AttachmentResponse(res.name, res.id, res.id, "")
                }
            } else {
                response = null
            }

            val result = ApiResponse<AttachmentResponse>(fileResponseApiResponse.statusCode, fileResponseApiResponse.body
                    ?: "", response)
            result.isCached = fileResponseApiResponse.isCached
            return result
        }

        /**
         * Chat categories post to attachment/upload/<category>; others post to photo/<category>;
         * both replies are read as a single FileResponse.
         */
        fun uploadPhoto(file: File, imageCategory: ImageCategory, progressListener: ProgressListener2?, description: String?): ApiResponse<AttachmentResponse> {
            val point = file.path
            val fileResponseApiResponse: ApiResponse<*>
            if (imageCategory == ImageCategory.CHAT || imageCategory == ImageCategory.GROUP_CHAT) {
                fileResponseApiResponse = postChatFile(point, description, progressListener, imageCategory.toString())
            } else {
                fileResponseApiResponse = postPhotoFile(point, description, imageCategory, progressListener)
            }

            val response: AttachmentResponse?
            if (fileResponseApiResponse.hasValidData()) {
                // Both photo endpoints are declared with FileResponse, so no type check is needed,
                // unlike the audio and document paths.
                val res = fileResponseApiResponse.data as FileResponse
                response = AttachmentResponse(res.name, res.id, res.id, "")
            } else {
                response = null
            }

            val result = ApiResponse<AttachmentResponse>(fileResponseApiResponse.statusCode, fileResponseApiResponse.body
                    ?: "", response)
            result.isCached = fileResponseApiResponse.isCached
            return result
        }

        /**
         * Non-chat videos skip postMultipart and get their status codes from
         * uploadVideoWithAuthorization instead of from the server response.
         */
        fun uploadVideo(file: File, imageCategory: ImageCategory, progressListener: ProgressListener2?, description: String?): ApiResponse<AttachmentResponse> {
            // Chat and group chat videos go through the plain attachment upload endpoint.
            if (imageCategory == ImageCategory.CHAT || imageCategory == ImageCategory.GROUP_CHAT) {
                val point = file.path
                val fileResponseApiResponse = postVideoFile(point, description, progressListener)

                var response: AttachmentResponse? = null

                if (fileResponseApiResponse.hasValidData()) {
                    val res = fileResponseApiResponse.data
                    // The attachment id is passed twice and the fourth argument is left empty, the
                    // same shape the other upload paths build.
                    response = AttachmentResponse(res.name, res.id, res.id, "")
                }

                val result = ApiResponse<AttachmentResponse>(fileResponseApiResponse.statusCode, fileResponseApiResponse.body
                        ?: "", response)
                result.isCached = fileResponseApiResponse.isCached
                return result
            } else {
                return uploadVideoWithAuthorization(file, description, progressListener)
            }
        }

        /**
         * Prefixes used by buildMimeType when the path gives no mime type; the lowercased file
         * extension is appended to them.
         */
        private var imagePrefix = "image/"
        private var videoPrefix = "video/"
        private var audioPrefix = "audio/"

        /**
         * The value passed as contentType is the caller's description, forwarded through
         * postMultipart to ApiClient.postWithTag; the file part is typed as multipart/form-data.
         */
        private fun postDocFile(audioPath: String, contentType: String?, progressListener: ProgressListener2?): ApiResponse<DocsResponse> {
            val url = String.format("%s/doc", HostConfig.getApiV2Url())
            val file = File(audioPath)
            return postMultipart(url, file, MultipartBody.FORM, contentType, DocsResponse::class.java, progressListener)
        }

        /**
         * Sends to the same attachment/upload endpoint as chat audio, with a fixed video/mp4 media
         * type.
         */
        private fun postVideoFile(audioPath: String, contentType: String?, progressListener: ProgressListener2?): ApiResponse<FileResponse> {
            val url = String.format("%s/attachment/upload", HostConfig.getApiV2Url())
            val file = File(audioPath)
            return postMultipart(url, file, MediaType.parse("video/mp4"), contentType, FileResponse::class.java, progressListener)
        }

        /**
         * The category's toString() becomes the last path segment of the URL, e.g. a category
         * printing as PROFILE gives photo/PROFILE.
         */
        private fun postPhotoFile(
                photoPath: String,
                contentType: String?,
                imageCategory: ImageCategory,
                progressListener: ProgressListener2?): ApiResponse<FileResponse> {
            val url = String.format("%s/photo/%s", HostConfig.getApiV2Url(), imageCategory.toString())
            // The file is resolved again through BitmapUtils.getFileForUpload, but the mime type
            // is still built from the original photoPath.
            val file = BitmapUtils.getFileForUpload(App.context, photoPath)
            return postMultipart(url, file, buildMimeType(photoPath, AttachmentType.PHOTO), contentType, FileResponse::class.java, progressListener)
        }

        /**
         * Returns a FilesResponse, which is why uploadAudio checks for that type before falling
         * back to FileResponse.
         */
        private fun postAudioListFile(audioPath: String, description: String?, progressListener: ProgressListener2?): ApiResponse<FilesResponse> {
            val url = String.format("%s/audio", HostConfig.getApiV2Url())
            val file = File(audioPath)
            return postMultipart(url, file, MediaType.parse("audio/mp4"), description, FilesResponse::class.java, progressListener)
        }

        /**
         * Used for both CHAT and GROUP_CHAT documents, since uploadDocument makes no distinction
         * between the two.
         */
        private fun postGroupChatDocFile(audioPath: String, description: String?, progressListener: ProgressListener2?): ApiResponse<FileResponse> {
            val url = String.format("%s/attachment/upload/gc", HostConfig.getApiV2Url())
            val file = File(audioPath)
            return postMultipart(url, file, MultipartBody.FORM, description, FileResponse::class.java, progressListener)
        }

        /**
         * The category string becomes part of the URL path, so CHAT and GROUP_CHAT photos reach
         * different endpoints.
         */
        private fun postChatFile(photoPath: String, description: String?, progressListener: ProgressListener2?, category: String): ApiResponse<FileResponse> {
            val url = String.format("%s/attachment/upload/%s", HostConfig.getApiV2Url(), category)
            val file = BitmapUtils.getFileForUpload(App.context, photoPath)
            return postMultipart(url, file, buildMimeType(photoPath, AttachmentType.PHOTO), description, FileResponse::class.java, progressListener)
        }

        /**
         * Wraps the file in a single form part named "file" and posts it; the contentType argument
         * is handed to ApiClient.postWithTag as is.
         */
        private fun <T> postMultipart(url: String, file: File, mediaType: MediaType?, contentType: String?, clazz: Class<T>, progressListener: ProgressListener2?): ApiResponse<T> {
            val body: RequestBody
            // Progress is reported only through FileUploadBody; without a listener, a plain OkHttp
            // file body is used.
            if (progressListener != null) {
                body = FileUploadBody(file, mediaType, progressListener)
            } else {
                body = RequestBody.create(mediaType, file)
            }
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            // The part's filename is URL-encoded by TextHelper, while the storage upload in
            // uploadToStorage sends file.name as it is.
            builder.addFormDataPart("file", TextHelper.urlEncode(file.name), body)
            return ApiClient.postWithTag(url, builder.build(), contentType, clazz)
        }

        /**
         * Returns 0 with no body when authorization or the storage upload fails, 403 when the
         * storage limit is reached, and 200 with the attachment on success.
         */
        private fun uploadVideoWithAuthorization(file: File, contentType: String?, progressListener: ProgressListener2?): ApiResponse<AttachmentResponse> {

            // 1.authorization
            val authorizeResponse = PostFeedRequests.authorizeVideoUpload(contentType)

            // A cached authorization response returns the same fixed status as a cancelled storage
            // upload, so callers cannot tell the two apart by code.
            if (authorizeResponse.isCached) {
                return ApiResponse(8887799, null)
            }

            // 2.upload to storage
            if (authorizeResponse.hasValidData()) {
                // A null from uploadToStorage means the upload neither succeeded nor was cancelled
                // or limited, and it is reported as status 0.
                val result = uploadToStorage(authorizeResponse.data, file, contentType, progressListener)
                        ?: return ApiResponse(0, null)

                if (result.cancelled) {
                    return ApiResponse(8887799, null)
                } else if (result.storageLimitReached) {
                    // The status 403 and this fixed body are built here on the client and are not
                    // read from the server's reply.
                    return ApiResponse(403, "Storage limit reached 700")
                } else {
                    // The attachment takes the filename, videoId, uploadFolder and mime from
                    // VideoPostingData, with an empty string in the third position.
                    val attachmentResponse = AttachmentResponse(
                            result.filename,
                            result.videoId,
                            "",
                            result.uploadFolder,
                            result.mime)

                    return ApiResponse(200, "", attachmentResponse)
                }
            } else {
                return ApiResponse(0, null)
            }
        }

        /**
         * Uploads the video to the storage location granted by the authorization.
         * Returns null when the upload neither succeeded nor was cancelled or limited.
         */
        private fun uploadToStorage(authorizeResult: AuthorizeProcessingResponse, file: File, contentType: String?, progressListener: ProgressListener2?): VideoPostingData? {
            // The mime type comes from the absolute path, falling back to video/ plus the
            // extension when the lookup gives nothing.
            val mime = buildMimeType(file.absolutePath, AttachmentType.VIDEO)
            val body = FileUploadBody(file, mime, progressListener)

            // build multipart body
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)

            // These fields follow the S3 browser POST form, with every value copied from the
            // authorization response.
            builder
                    .addFormDataPart("key", authorizeResult.key)
                    .addFormDataPart("acl", authorizeResult.acl)
                    .addFormDataPart("AWSAccessKeyId", authorizeResult.awsAccessKeyId)
                    .addFormDataPart("signature", authorizeResult.signature)
                    .addFormDataPart("policy", authorizeResult.policy)
                    .addFormDataPart("success_action_status", authorizeResult.successActionStatus)

            // The security token part is added only when a session token is present, so
            // credentials without a session token send no such field.
            if (!TextUtils.isEmpty(authorizeResult.sessionToken))
                builder.addFormDataPart("x-amz-security-token", authorizeResult.sessionToken)

            // The file part is added after all policy fields, as S3 POST uploads ignore form
            // fields that come after the file.
            builder.addFormDataPart("file", file.name, body)

            // The target URL is the aws link from the authorization's HAL links, and the reply is
            // read as a plain String.
            val upload = ApiClient.executeWithTag(
                    authorizeResult._links.aws.href,
                    builder.build(),
                    "POST",
                    null,
                    contentType,
                    String::class.java)

            // The order matters: a cached reply counts as cancelled even when other flags are set,
            // and the storage limit is checked before success.
            return if (upload.isCached) {
                VideoPostingData.cancelled()
            } else if (upload.isStorageLimitReached) {
                VideoPostingData.limitReached()
            } else if (upload.isSuccessful) {
                // The filename is the path's last segment, e.g. /cache/v/clip.mp4 gives clip.mp4,
                // and the mime type is looked up again from the path.
                VideoPostingData(
                        authorizeResult.videoId,
                        authorizeResult.uploadFolder,
                        Uri.parse(file.path).lastPathSegment,
                        MediaCacheUtils.getMimeTypeFromPath(file.path))
            } else {
                null
            }
        }

        /**
         * For example, if the lookup for IMG_1.JPG gives null and type is PHOTO, the result is
         * image/jpg; other types keep whatever the lookup returned.
         */
        private fun buildMimeType(photoPath: String, type: AttachmentType): MediaType? {
            // fall back to a prefix plus the file extension when the mime type is unknown
            var mime = MediaCacheUtils.getMimeTypeFromPath(photoPath)
            if (mime == null || mime.isEmpty()) {
                when (type) {
                    AttachmentType.PHOTO -> mime = imagePrefix + MediaCacheUtils.getFileExtension(photoPath).toLowerCase()
                    AttachmentType.VIDEO -> mime = videoPrefix + MediaCacheUtils.getFileExtension(photoPath).toLowerCase()
                    AttachmentType.AUDIO -> mime = audioPrefix + MediaCacheUtils.getFileExtension(photoPath).toLowerCase()
                    else -> {
                    }
                }
            }
            return MediaType.parse(mime!!)
        }
    }
}
