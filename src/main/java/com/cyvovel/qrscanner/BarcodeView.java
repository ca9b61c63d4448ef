/*
 * Camera preview view that turns decoder messages into listener calls. resultCallback runs on
 * resultHandler, which is bound to the thread that built the view. It forwards decoded results and
 * possible points only while a listener is set and decodeMode is not NONE. buildDecoder makes a
 * Decoder whose point callback feeds back into that decoder, and setDecoderFactory hands a new one
 * to a running camera.
 */
package com.cyvovel.qrscanner;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AP;

public class BarcodeView extends AP {
    private enum DecodeMode {
        NONE,
        SINGLE,
        CONTINUOUS
    }
    /**
     * NONE, the starting value, silences every listener call in resultCallback.
     */
    private BarcodeView.DecodeMode decodeMode = DecodeMode.NONE;
    private CameraInstance cameraInstance;
    private ScanResultListener resultListener = null;
    private DecoderFactory decoderFactory;
    private Handler resultHandler;

    private final Handler.Callback resultCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == QrMessageIds.qr_decode_succeeded) {
                QrResult result = (QrResult)message.obj;
                if (result != null) {
                    if (resultListener != null && decodeMode != DecodeMode.NONE) {
                        resultListener.onResult(result);
                        // reset runs after onResult, so in SINGLE mode the listener gets one
                        // result and is then dropped along with the camera.
                        if (decodeMode == DecodeMode.SINGLE) {
                            reset();
                        }
                    }
                }
                return true;
            } else if (message.what == QrMessageIds.qr_decode_failed) {
                return true;
            } else if (message.what == QrMessageIds.qr_possible_result_points) {
                List<ResultPoint> resultPoints = (List<ResultPoint>) message.obj;
                if (resultListener != null && decodeMode != DecodeMode.NONE) {
                    resultListener.onPossibleResultPoints(resultPoints);
                }
                return true;
            }
            // false lets the Handler fall through to its own handleMessage for any other message
            // id.
            return false;
        }
    };

    public BarcodeView(Context context) {
        super(context);
        initialize();
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BarcodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private Decoder buildDecoder() {
        // A null factory, for example after setDecoderFactory(null), is replaced via
        // createDecoderFactory; otherwise the field set in initialize is used.
        if(decoderFactory == null) {
            decoderFactory = createDecoderFactory();
        }

        // The callback must be in the hints before createDecoder runs, but the decoder it forwards
        // to exists only afterwards; points reported before setDelegate are dropped.
        ResultPointForwarder resultPointCallback = new ResultPointForwarder();
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        Decoder decoder = decoderFactory.createDecoder(hints);
        resultPointCallback.setDelegate(decoder);
        return decoder;
    }

    private void initialize() {
        decoderFactory = new DefaultDecoderFactory();
        resultHandler = new Handler(resultCallback);
    }

    private void stopCamera() {
        // Nulling the reference makes a second stop, from reset or b(), do nothing.
        if(cameraInstance != null) {
            cameraInstance.stop();
            cameraInstance = null;
        }
    }

    @Override
    public void b() {
        stopCamera();
        super.b();
    }

    protected DecoderFactory createDecoderFactory() {
        return new DefaultDecoderFactory();
    }

    public void reset() {
        decodeMode = DecodeMode.NONE;
        resultListener = null;
        stopCamera();
    }

    public DecoderFactory getDecoderFactory() {
        return decoderFactory;
    }

    public void setDecoderFactory(DecoderFactory decoderFactory) {
        this.decoderFactory = decoderFactory;
        // Without a camera only the field changes, and the factory is used the next time
        // buildDecoder runs.
        if (cameraInstance != null) {
            cameraInstance.setDecoder(buildDecoder());
        }
    }
}
