/*
 * Builds a CallPresenter from the call service, thread repository, voice recorder and scheduler
 * provider, and returns it typed as a CallingController.
 */
package unnamed

import com.cyvovel.component.calling.CallingController

class CallPresenterFactory2 {

    fun createCallPresenter(callingRepository: CallServiceAdapter,
                            chatThreadRepository: ChatThreadRepository,
                            callVoiceRecorder: VoiceRecorder2,
                            schedulersProvider: SchedulerProvider): CallingController {
        return CallPresenter(callingRepository, chatThreadRepository, callVoiceRecorder, schedulersProvider)
    }
}
