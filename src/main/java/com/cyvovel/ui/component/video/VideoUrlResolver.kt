/*
 * Resolves the activity's video link to a playback URL, or to null when the link is blank, and
 * sets localFile for an existing path.
 */
package com.cyvovel.ui.component.video

import com.cyvovel.application.HostsManager
import java.io.File

internal class VideoUrlResolver(private val activity: VideoViewActivity) {

	operator fun invoke(): String? {
		return if (activity.videoLink.isNullOrBlank()) null
		else {
			when {
				File(activity.videoLink!!).exists() -> {
					activity.localFile = true
					activity.videoLink
				}
				else -> {
					// Remote links are rebuilt on the media host.
					activity.videoLink = activity.videoLink!!.replace(HostsManager.getMediaHost(), "")
					String.format("%s%s", HostsManager.getMediaHost(), activity.videoLink)
				}
			}
		}
	}
}
