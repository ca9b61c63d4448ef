package com.cyvovel.component.calling;

import android.content.Intent;

import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.call.ActiveCalls;
import com.cyvovel.model.entity.call.CallControlOption;
import com.cyvovel.model.entity.call.CallType;
import com.cyvovel.model.entity.call.CallingState;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.VideoTrack;

import io.reactivex.Single;
import kotlin.Pair;

/**
 * The call presenter as the call screen and the app component see it: the screen registers as the
 * session (setListener) and the service as the view (attachView), then drives the call here. Java,
 * so that Kotlin callers read the getters as properties (presenter.callingState).
 */
public interface CallingController {

    Single<ActiveCalls> getActiveCalls();

    void sendVoiceMessage();

    void release();

    LocalVideoTrack getLocalVideoTrack();

    CallingState getCallingState();

    void closeCall();

    void playVoiceMessage();

    VideoTrack getRemoteVideoTrack();

    void removeListener();

    void disconnectRoom();

    void stopVoiceMessagePlayback();

    void hangUp();

    Pair<Contact, CallType> getContactAndType();

    void recordVoiceMessage();

    void switchCamera();

    boolean isFrontCamera();

    void placeCall();

    long getCallDuration();

    void onNewIntent(Intent intent);

    void stopVoiceRecording();

    void setListener(CallSession listener);

    void attachView(CallView view);

    void startCall(String action, Contact contact, CallType callType, String threadId);

    void deleteVoiceMessage();

    void setControlOption(CallControlOption control, boolean enabled);

    boolean isControlOptionEnabled(CallControlOption control);

    void acceptCall(boolean withVideo);
}
