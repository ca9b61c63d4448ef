/*
 * Which page ArkoseWebView loads: the login one or the registration one.
 */
package com.cyvovel.arkose

enum class ArkoseCheckType {
    LOGIN, REGISTRATION
}
