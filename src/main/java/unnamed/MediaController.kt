package unnamed

interface MediaController {
    fun pause()
    fun setSource(source: String)
    /**
     * Takes the post position, an offset, and the media type to auto-play.
     */
    fun enqueue(postPosition: Int, offset: Int, multimediaToAutoPlay: FragmentType)
    fun play()
    fun stop()
    fun destroy()
}
