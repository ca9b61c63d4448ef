/*
 * Callbacks from ArkoseWebView: token received, page load requested, view shown.
 */
package com.cyvovel.arkose

interface ArkoseListener
{
    fun onToken(t: String)

    fun onLoaded()

    fun onShow()
}
