/*
 * Validates email and password strings against fixed patterns.
 */
package com.cyvovel.util

import android.text.TextUtils
import android.util.Patterns
import java.util.regex.Pattern

object Validators {
    /**
     * Requires eight or more characters, each a space or a non-whitespace character. "abc def1"
     * passes, but any tab or newline fails.
     */
    private val LONG_PASSWORD_PATTERN = Pattern.compile("^[ \\S]{8,}$")

    private val SHORT_PASSWORD_PATTERN = Pattern.compile("^[ \\S]{6,}$")

    fun isValidEmail(email: String): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isValidPassword(password: String): Boolean {
        return !password.isEmpty() && LONG_PASSWORD_PATTERN.matcher(password).matches()
    }
}
