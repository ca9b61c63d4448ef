package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ChatOptionsFactory(private val owner: ChatMessageFeed) : Lambda<DisplayOptions>(0), Function0<DisplayOptions> {
    /**
     * Each call builds a fresh options object in chat mode with reversed poll overflow.
     */
    override fun invoke(): DisplayOptions {
        val o = DisplayOptions(ChatMessageFeed.getEmojiParser(owner))
        o.setMode(DisplayOptions.Mode.CHAT)
        o.reversePollOverflow = true
        return o
    }
}
