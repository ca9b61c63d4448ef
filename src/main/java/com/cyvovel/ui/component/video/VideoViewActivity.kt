/*
 * Plays one video full screen: launch passes a link in the intent, onCreate stores it, and onStart
 * builds a SimpleExoPlayer fed by a media source chosen from the resolved URL. The player exists
 * only between onStart and onStop, which releases and clears it, so each return to the foreground
 * builds a new one. Resolving the URL also sets localFile, which buildMediaSource reads next.
 */
package com.cyvovel.ui.component.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.pro.R
import com.cyvovel.ui.base.AutoDisposeActivity
import java.util.Locale
import javax.inject.Inject
import unnamed.OkHttpDataSourceFactory
import unnamed.ThemeManager

class VideoViewActivity : AutoDisposeActivity() {

	@Inject
	lateinit var okHttpDataSourceFactory: OkHttpDataSourceFactory

	@Inject
	lateinit var defaultDataSourceFactory: DefaultDataSourceFactory

	internal var videoLink: String? = null
	private var player: ExoPlayer? = null
	internal var localFile = false
	/**
	 * Resolved once, on first use in initializePlayer after onCreate has set videoLink; a null
	 * result stays cached.
	 */
	private val videoUrl: String? by lazy { VideoUrlResolver(this).invoke() }

	override fun getStatusBarStyle(): ThemeManager.ThemeFeature
		= ThemeManager.ThemeFeature.FULL_SCREEN

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_video_view)
		window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
		// No extras means no link, so the screen closes at once.
		val extras = intent.extras ?: run {
			finish()
			return
		}
		findViewById<ImageView?>(ViewIds.closeVideo)?.setOnClickListener(CloseClickListener(this))
		videoLink = extras.getString("videoLink")
	}

	override fun onStart() {
		super.onStart()
		initializePlayer()
	}

	override fun onStop() {
		super.onStop()
		// Clearing the field lets the next onStart pass the null check and build a new player.
		player?.release()
		player = null
	}

	override fun injectDependencies() {
		App.component.inject(this)
	}

	private fun initializePlayer() {
		if (player == null) {
			val url = videoUrl ?: run {
				finish()
				return
			}
			val player = SimpleExoPlayer.Builder(this).build()
			player.addListener(PlayerEventListener(this))
			player.playWhenReady = true
			this.player = player

			// playWhenReady is already true, so playback begins once the source is ready.
			this.player?.prepare(buildMediaSource(Uri.parse(url)))
			findViewById<PlayerView>(ViewIds.playerView).run {
				keepScreenOn = true
				setPlayer(this@VideoViewActivity.player)
			}
		}
	}

	// Local files are read directly; remote links are picked by their format: HLS, progressive or DASH.
	private fun buildMediaSource(uri: Uri): MediaSource {
		// Lowercased so hints match in any case, e.g. "Clip.MP4" matches "mp4".
		val uriString = uri.toString().lowercase(Locale.getDefault())
		return if (localFile) {
			ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(uri)
		} else {
			when {
				// HLS is checked first, so a URL containing both "hls2m" and "mp4" plays as HLS.
				uriString.contains("hls2m") -> HlsMediaSource.Factory(okHttpDataSourceFactory).createMediaSource(uri)
				// These are substring checks anywhere in the URL, not extension checks; anything
				// unmatched falls through to DASH.
				uriString.contains("mp4") || uriString.contains("mkv") || uriString.contains("flv") ->
					ProgressiveMediaSource.Factory(okHttpDataSourceFactory).createMediaSource(uri)
				else -> DashMediaSource.Factory(DefaultDashChunkSource.Factory(okHttpDataSourceFactory), okHttpDataSourceFactory).createMediaSource(uri)
			}
		}
	}

	companion object {
		@JvmStatic
		fun launch(context: Context, videoLink: String?) {
			val intent = Intent(context, VideoViewActivity::class.java)
			intent.putExtra("videoLink", videoLink)
			context.startActivity(intent)
		}
	}
}
