package com.cyvovel.network.client

/**
 * Retrofit client for a post's visibility on the user's timeline. PostViewBinder holds one but
 * calls none of it yet, so it declares no requests.
 */
interface TimelinePostVisibilityClient
