/*
 * Builds a new VoiceRecorder2 for the given Context on each create call.
 */
package unnamed

import android.content.Context

class ComponentFactory {
    fun create(context: Context): VoiceRecorder2 {
        return VoiceRecorder2(context)
    }

}
