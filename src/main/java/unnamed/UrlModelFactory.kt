package unnamed

class UrlModelFactory {
    companion object {
        @JvmStatic
        fun <T : ImageUrl> create(url: String?, modelClass: Class<T>, onBind: Boolean): Any? {
            if (isFileUrl(url)) {
                return url
            } else if (modelClass == ImageUrlBuilder::class.java) {
                return ImageUrlBuilder(url.orEmpty())
            } else if (modelClass == ActionData::class.java) {
                val actionData = ActionData(url.orEmpty())
                actionData.isFlag = onBind
                return actionData
            }

            return null
        }

        private fun isFileUrl(url: String?): Boolean {
            // A null url gives false here, so it goes on to the class checks as an empty string.
            return url?.startsWith("file://") == true
        }
    }
}
