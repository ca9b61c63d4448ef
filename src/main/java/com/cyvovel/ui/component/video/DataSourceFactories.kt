/*
 * Builds ExoPlayer data source factories, one over a supplied OkHttp client and one default. Both
 * are given the same user agent.
 */
package com.cyvovel.ui.component.video

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.cyvovel.pro.R
import okhttp3.OkHttpClient
import unnamed.OkHttpDataSourceFactory

class DataSourceFactories {

	/**
	 * ExoPlayer's Util.getUserAgent builds the string around the app name resource, read from the
	 * given context on each call.
	 */
	private fun getUserAgent(context: Context): String =
		Util.getUserAgent(context, context.getString(R.string.app_name))

	fun createOkHttpDataSourceFactory(context: Context, okHttpClient: OkHttpClient): OkHttpDataSourceFactory =
		OkHttpDataSourceFactory(okHttpClient, getUserAgent(context))

	fun createDefaultDataSourceFactory(context: Context): DefaultDataSourceFactory =
		DefaultDataSourceFactory(context, getUserAgent(context))
}
