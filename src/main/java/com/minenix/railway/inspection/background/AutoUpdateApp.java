/*
 * Asks a server whether a newer app build exists and reports the answer to the ResultReceiver
 * passed in the intent's "receiver" extra. Each intent is handled on the IntentService worker
 * thread. The installed version code goes into a small JSON body and is sent through
 * HttpURLConnectionModule; for version code 12 the body is {"appVersionData":{"pVersion":"12"}}.
 * The reply's GetAppVersionResult value decides the outcome: the localized no-update text or the
 * raw value with STATUS_FINISHED, or the failed-update text with STATUS_ERROR.
 */
package com.minenix.railway.inspection.background;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.minenix.railway.inspection.BuildConfig;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;

import org.json.JSONObject;

public class AutoUpdateApp extends IntentService {
    // Constants
    public static final int STATUS_RUNNING = 0;
    /**
     * These are the result codes handed to ResultReceiver.send: FINISHED for any reply that
     * parsed, ERROR when any step throws.
     */
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_ERROR = 2;
    /**
     * JSON key in the server reply that holds either the no-update text or an update value.
     */
    private static final String TAG_UPDATE = "GetAppVersionResult";
    public AutoUpdateApp() {
        // The name given to super is the name IntentService uses for its worker thread.
        super(AutoUpdateApp.class.getName());
    }

    @Override
    protected void onHandleIntent( Intent intent) {
        String pVersion = String.valueOf(BuildConfig.VERSION_CODE);
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        Bundle bundle = new Bundle();
        // Update Process begins from here
        try {
            String SOAP_URL = "MM74y5St3biCFgs8S32HuQ";
            JSONObject appVersionData = new JSONObject();
            JSONObject appVersion = new JSONObject();
            appVersionData.put("pVersion", pVersion);
            appVersion.put("appVersionData", appVersionData);
            String DataToSend = appVersion.toString();
            HttpURLConnectionModule connectionModule = new HttpURLConnectionModule();
            connectionModule.onRequest(SOAP_URL, DataToSend);
            String urlReceive = connectionModule.urlReceive;
            JSONObject json = new JSONObject(urlReceive);
            String success = json.getString(TAG_UPDATE);
            // This is an exact, case-sensitive match; any other value is forwarded to the receiver
            // unchanged.
            if (success.equals("No updates available")) {
                bundle.putString("result", getString(R.string.no_update));
                receiver.send(STATUS_FINISHED, bundle);
            } else {
                bundle.putString("result", success);
                receiver.send(STATUS_FINISHED, bundle);
            }
        } catch (Exception e) {
            // A reply that is not JSON, or that lacks the key, throws before any send, so the
            // receiver gets only this error result.
            bundle.putString("result", getString(R.string.failed_update));
            receiver.send(STATUS_ERROR, bundle);
        }
    }
}
