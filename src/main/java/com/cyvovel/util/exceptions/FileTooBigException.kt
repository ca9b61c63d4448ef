/*
 * Message-less IllegalArgumentException subtype, so handlers for IllegalArgumentException also
 * catch it.
 */
package com.cyvovel.util.exceptions

class FileTooBigException : IllegalArgumentException()
