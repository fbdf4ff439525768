/*
 * Shows a modal progress dialog with a message, through one shared instance that holds at most one
 * dialog at a time. Callers pair showProgress with hideProgress, and the dialog belongs to
 * whatever context was passed to showProgress.
 */
package com.minenix.railway.inspection.commons;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.minenix.railway.inspection.R;

public class CustomProgress {

    /**
     * Created on the first getInstance call and shared after that, so every caller works on the
     * same dialog slot.
     */
    private static CustomProgress mCustomProgress;
    private Dialog mDialog;

    private CustomProgress() {

    }

    public static CustomProgress getInstance() {
        if (mCustomProgress == null) {
            mCustomProgress = new CustomProgress();
        }
        return mCustomProgress;

    }

    public void showProgress(Context mContext, String msg) {
        // Each call builds a new dialog and replaces mDialog, so a dialog still shown from an
        // earlier call is closed first.
        hideProgress();
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.custom_progress_layout);
        mDialog.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        mDialog.findViewById(R.id.progress_message).setVisibility(View.VISIBLE);
        TextView mMsg = mDialog.findViewById(R.id.progress_message);
        mMsg.setText(msg);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither the back key nor a touch outside the dialog closes it, so only hideProgress
        // removes it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

    }

    /**
     * Does nothing when no dialog is held. Clearing the field stops a second call from dismissing
     * the same dialog again.
     */
    public void hideProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;

        }
    }
}
