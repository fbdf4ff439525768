/*
 * Forwards each result delivered on the Handler given at construction to the Receiver set last; a
 * result that arrives while no Receiver is set, or after it was set to null, is dropped.
 */
package com.minenix.railway.inspection.background;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Carries AutoUpdateApp's result back to the screen that set itself as the Receiver.
 */
public class AutoUpdateResultReceiver extends ResultReceiver {

    private Receiver mReceiver;

    public AutoUpdateResultReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // A null check rather than a queue, so results sent before setReceiver is called are lost,
        // not replayed later.
        if (mReceiver != null) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
