package unnamed

import android.content.Context

/** Shares the current user's contact invite link (the one their QR code holds) through the share sheet. */
object InviteLinkSharer {

    @JvmStatic
    fun share(context: Context?) {
        if (context != null) {
            ShareHelper.share(AssetUtils.getDefaultUrl(), context)
        }
    }
}
