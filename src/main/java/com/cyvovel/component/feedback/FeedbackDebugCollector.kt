/*
 * Contract for appending diagnostic text to a feedback message, given a version template to
 * format.
 */
package com.cyvovel.component.feedback

interface FeedbackDebugCollector {

    fun appendInfo(clientVersionTemplate: String, builder: StringBuilder)

}
