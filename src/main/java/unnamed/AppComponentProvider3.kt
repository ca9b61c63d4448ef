package unnamed

import com.cyvovel.application.App

internal object AppComponentProvider3 : Function0<ReplyRepository> {
    override operator fun invoke(): ReplyRepository {
        // Looks up the repository on every call.
        return App.component.provideReplyRepository()
    }
}
