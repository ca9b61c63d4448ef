/*
 * Enumerates keys for image, audio, video, document and multi-photo values.
 */
package unnamed

enum class MediaExtraKey {
    IMAGE_ID,
    IMAGE_NAME,
    AUDIO_ID,
    VIDEO_ID,
    AUDIO_NAME,
    VIDEO_NAME,
    VIDEO_FOLDER,
    VIDEO_MIME,
    DOCUMENT_ID,
    MULTIPHOTO_IDS
}
