/*
 * Helpers used across the app: Snackbar and animation styling, string trimming and number checks,
 * clearing of login and member preferences, storage of images under an app-private image folder,
 * progress dialogs, and an in-app package update. The update path is the most involved. updateApp
 * builds a progress notification, a local AsyncTask downloads the file on a background thread to a
 * fixed name on external storage, onProgressUpdate moves the notification bar, and onPostExecute
 * compares byte counts to choose between opening the installer and posting a failure. The task and
 * its callbacks share totalSize, downloadedSize, fPath and the two notification builders, and
 * createNotificationChannel needs mNotifyManager to be set first. The image helpers all build
 * paths from getFilesDir plus one relative folder with one subfolder per id; createImage and
 * createImageWithoutCompress need that subfolder to exist already, which createImageDirectory
 * provides.
 */
package com.minenix.railway.inspection.commons;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.android.material.snackbar.Snackbar;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.sql.Time;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import me.shaohui.advancedluban.Luban;

/**
 * Apart from context and db, the mutable instance fields are read and written only by updateApp,
 * its download task and createNotificationChannel.
 */
public class CommonMethods {

    private final Context context;
    /**
     * Assigned in updateApp before any notification is posted; createNotificationChannel and every
     * notify call dereference it.
     */
    private NotificationManager mNotifyManager;
    /**
     * Builder for API 26 and up, where a notification must name a channel; mBuilder plays the same
     * role below API 26. Each updateApp call sets only one of the two, and every later use picks
     * it with the same SDK check.
     */
    private Notification.Builder mChannelBuilder;
    private NotificationCompat.Builder mBuilder;
    /**
     * Id of the progress notification, which is updated in place on every notify; the
     * finished-download notice uses id 0, so it is a separate entry.
     */
    private final int NOTIFICATION_ID = 1;
    /**
     * Channel id, used both for the channel created on API 26+ and by the compat builder.
     */
    private final String CHANEL_ID = "BIJLI_MOB_UPDATE";
    /**
     * File name of the downloaded package; it is also the notification title and part of
     * selectedAPKPath.
     */
    private static final String APK_NAME = "South Eastern Railway.apk";
    /**
     * Holds -1 until the reply's length is read, and getContentLength also returns -1 when the
     * reply carries no length.
     */
    private int totalSize;
    /**
     * Bytes written so far; onPostExecute compares it with totalSize to decide success.
     */
    private int downloadedSize;
    /**
     * Path of the saved package, set only when the reply came from the requested host; otherwise
     * it stays null.
     */
    private String fPath;
    private DatabaseHelper db = null;
    public static boolean hasSing = false;

    public static View view;
    public static View view2;

    public CommonMethods(Context context) {
        this.context = context;
    }

    /**
     * Also keeps a DatabaseHelper; the one-argument constructor leaves db null.
     */
    public CommonMethods(Context context, DatabaseHelper db) {
        this.context = context;
        this.db = db;
    }

    /**
     * Shows msg for Snackbar.LENGTH_LONG on a red bar anchored to view, with white bold text at 15
     * (TextView.setTextSize(float) takes scaled pixels).
     */
    public void snackbarAlert(String msg, View view) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.RED);
        // snackbar_text is the Material library's id for the message TextView inside the Snackbar
        // layout.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        textView.setTypeface(null, Typeface.BOLD);
        // textAlignment exists from API 17 on; older devices center the text with gravity instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        else
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        snackbar.show();
    }

    /**
     * Pops each direct LinearLayout child of ln from zero scale to full size over 500 ms,
     * staggered by index; children of any other type are left untouched.
     */
    public void animEffectsPop(LinearLayout ln) {
        for (int i = 0; i < ln.getChildCount(); i++) {
            // The delay grows with the child index, not with the count of animated children. Child
            // 0 starts at 800 ms and child 3 at 800 + 270 = 1070 ms, even when child 1 or 2 is not
            // a LinearLayout.
            final int delay = (i * 90) + 800;
            View v = ln.getChildAt(i);
            if (v instanceof LinearLayout) {
                // Scale is set to zero before the animation starts, so the child stays invisible
                // during its delay instead of showing at full size.
                ln.getChildAt(i).setScaleY(0);
                ln.getChildAt(i).setScaleX(0);
                ln.getChildAt(i).animate().setInterpolator(new DecelerateInterpolator(1.6f)).setStartDelay(delay).setDuration(500).scaleY(1).scaleX(1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                }).start();
            }
        }
    }

    /**
     * Collapses each run of space characters into one space. Only ' ' counts, so tabs and newlines
     * pass through unchanged.
     */
    public String delSpaces(String input) {
        int space = 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == ' ') {
                // space counts the length of the current run, and only its first character is
                // copied. Example: "a   b" keeps the first of the three spaces and gives "a b"; a
                // leading or trailing run shrinks to one space rather than vanishing.
                space++;
                if (space == 1)
                    sb.append(" ");
            } else {
                sb.append(input.charAt(i));
                space = 0;
            }
        }
        return sb.toString();
    }

    /**
     * Drops leading characters for which Character.isWhitespace is true; an empty or
     * all-whitespace string gives "".
     */
    public String lTrim(String text) {
        int i = 0;
        while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return text.substring(i);
    }

    /**
     * Mirror of lTrim, working from the end. For an all-whitespace string i ends at -1, so
     * substring(0, 0) returns "".
     */
    public String rTrim(String text) {
        int i = text.length() - 1;
        while (i >= 0 && Character.isWhitespace(text.charAt(i))) {
            i--;
        }
        return text.substring(0, i + 1);
    }

    /**
     * Formats a 24-hour hour and minute as 12-hour text with an English AM/PM marker. Examples:
     * getTime(14, 5) gives "02:05 PM" and getTime(0, 30) gives "12:30 AM".
     */
    public String getTime(int hr, int min) {
        // java.sql.Time's (hour, minute, second) constructor yields a value whose date part is
        // fixed; the pattern below prints only the clock part.
        Time time = new Time(hr, min, 0);//seconds by default set to zero
        Format formatter;
        // Locale.ENGLISH fixes the AM/PM text whatever the device language is.
        formatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        return formatter.format(time);
    }

    /**
     * Returns true when Double.parseDouble accepts str, including forms such as " 12 ", "1e3",
     * "-0.5" and "NaN"; returns false for "" or "12a".
     */
    public boolean isNumeric(String str) {
        try {
            final double d = Double.parseDouble(str);
            // Logs the parsed value at error level on every successful call.
            Log.e("Data", String.valueOf(d));
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Downloads the package at the URL in results and, when the whole body has arrived, opens the
     * system installer on it. The method returns at once because the work runs on an AsyncTask,
     * and every outcome is reported through notifications.
     */
    public void updateApp(String results) {
        // Same location as the file the task writes (the external storage root plus APK_NAME), so
        // deleting it on failure removes the partial download.
        final File existingApk = new File(selectedAPKPath);
        // The icons are decoded once here and reused by the progress and finished notices; the
        // round one is used on API 26+.
        final Bitmap bmpNormal = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        final Bitmap bmpRound = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);
        final Uri uriSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Must be assigned before createNotificationChannel runs, because that method uses it.
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26+ a channel must exist before a notification can show, so it is created first;
        // there the sound and vibration come from the channel, while the compat branch sets them
        // on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            mChannelBuilder = new Notification.Builder(context, CHANEL_ID);
            mChannelBuilder.setContentTitle(APK_NAME)
                    .setSmallIcon(R.drawable.noti_anim)
                    .setLargeIcon(bmpRound)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setContentText(context.getString(R.string.download_start));
        } else {
            mBuilder = new NotificationCompat.Builder(context, CHANEL_ID);
            mBuilder.setContentTitle(APK_NAME)
                    .setSmallIcon(R.drawable.noti_anim)
                    .setLargeIcon(bmpNormal)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSound(uriSound)
                    .setOnlyAlertOnce(true)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 100})
                    .setContentText(context.getString(R.string.download_start));
        }
        // A local class, so it can read results, existingApk, the icons and the sound from
        // updateApp and write this object's download fields.
        @SuppressLint("StaticFieldLeak") class DownloadAPKAsync extends AsyncTask<String, String, Void> {
            @Override
            protected Void doInBackground(String... f_url) {
                // A second download on the same object must not be judged by the first one's result.
                fPath = null;
                downloadedSize = 0;
                totalSize = -1;
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                FileOutputStream fileOutput = null;
                try {
                    URL url = new URL(results);
                    connection = (HttpURLConnection) url.openConnection();
                    // Both 30-second timeouts apply to connecting and to each single read, not to
                    // the whole download.
                    connection.setReadTimeout(30000);
                    connection.setConnectTimeout(30000);
                    connection.setRequestMethod("GET");
                    connection.connect();
                    inputStream = connection.getInputStream();
                    // Saves into the root of external storage. mkdirs normally returns false there
                    // because the folder already exists, so a false result is not treated as a
                    // failure.
                    File sdCard = Environment.getExternalStorageDirectory();
                    File dir = new File(sdCard.getAbsolutePath());
                    boolean dCrt = dir.mkdirs();
                    if (dCrt) {
                        Log.e("Alert", "Create Successful");
                    }
                    // A failure notice is shown only when the folder is really absent and cannot
                    // be made; execution still goes on to the file steps below.
                    if (!dir.exists()) {
                        if (dir.mkdirs()) {
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                createNotificationChannel();
                                mChannelBuilder.setContentText(context.getString(R.string.download_failed))
                                        .setProgress(0, 0, false)
                                        .setSmallIcon(R.drawable.ic_stat_close)
                                        .setAutoCancel(true)
                                        .setOngoing(false);
                                mNotifyManager.notify(NOTIFICATION_ID, mChannelBuilder.build());
                            } else {
                                mBuilder.setContentText(context.getString(R.string.download_failed))
                                        .setProgress(0, 0, false)
                                        .setSmallIcon(R.drawable.ic_stat_close)
                                        .setAutoCancel(true)
                                        .setOngoing(false);
                                mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                            }
                        }
                    }
                    File file = new File(dir, APK_NAME);
                    try {
                        // createNewFile returns false when the file already exists from an earlier
                        // update; the FileOutputStream below then truncates it, so no old bytes
                        // are kept.
                        boolean crt = file.createNewFile();
                        if (crt) {
                            Log.e("Alert", "Create Successful");
                        }
                    } catch (IOException e) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            createNotificationChannel();
                            mChannelBuilder.setContentText(context.getString(R.string.download_failed))
                                    .setProgress(0, 0, false)
                                    .setSmallIcon(R.drawable.ic_stat_close)
                                    .setAutoCancel(true)
                                    .setOngoing(false);
                            mNotifyManager.notify(NOTIFICATION_ID, mChannelBuilder.build());
                        } else {
                            mBuilder.setContentText(context.getString(R.string.download_failed))
                                    .setProgress(0, 0, false)
                                    .setSmallIcon(R.drawable.ic_stat_close)
                                    .setAutoCancel(true)
                                    .setOngoing(false);
                            mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                        }
                    }

                    fileOutput = new FileOutputStream(file);
                    // It is -1 when the server sends no Content-Length.
                    totalSize = connection.getContentLength();
                    downloadedSize = 0;
                    int previousProgress = 0;
                    // Copies in 1 KB reads until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[1024];
                    int bufferLength;

                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                        // Progress is published only when a length is known and the whole percent
                        // rises, so the notification is redrawn at most 100 times. Example: with
                        // totalSize 2048, after the first 1024 bytes 102400 / 2048 = 50, so "50"
                        // is published and previousProgress becomes 50.
                        if (totalSize > 0 && (downloadedSize * 100) / totalSize > previousProgress) {
                            previousProgress = (downloadedSize * 100) / totalSize;
                            publishProgress("" + (downloadedSize * 100) / totalSize);
                        }
                    }
                    // Closed here so the data is flushed before the host check; the second close
                    // in the finally block does nothing further.
                    fileOutput.close();
                    // A reply without a length (-1) is whole once it has been read to its end.
                    if (totalSize < 0) {
                        totalSize = downloadedSize;
                    }

                    // HttpURLConnection follows redirects within one protocol, and getURL then
                    // reports the final address. A reply served from another host counts as
                    // failed: its file is deleted and fPath stays null.
                    if (url.getHost().equals(connection.getURL().getHost())) {
                        fPath = file.getPath();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            createNotificationChannel();
                            mChannelBuilder.setContentText(context.getString(R.string.download_failed))
                                    .setProgress(0, 0, false)
                                    .setSmallIcon(R.drawable.ic_stat_close)
                                    .setAutoCancel(true)
                                    .setOngoing(false);
                            mNotifyManager.notify(NOTIFICATION_ID, mChannelBuilder.build());
                        } else {
                            mBuilder.setContentText(context.getString(R.string.download_failed))
                                    .setProgress(0, 0, false)
                                    .setSmallIcon(R.drawable.ic_stat_close)
                                    .setAutoCancel(true)
                                    .setOngoing(false);
                            mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                        }
                        if (existingApk.exists()) {
                            boolean dl = existingApk.delete();
                            if (dl) {
                                Log.e("Alert", "Delete Successful");
                            }
                        }
                    }
                } catch (IOException e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        createNotificationChannel();
                        mChannelBuilder.setContentText(context.getString(R.string.download_failed))
                                .setProgress(0, 0, false)
                                .setSmallIcon(R.drawable.ic_stat_close)
                                .setAutoCancel(true)
                                .setOngoing(false);
                        mNotifyManager.notify(NOTIFICATION_ID, mChannelBuilder.build());
                    } else {
                        mBuilder.setContentText(context.getString(R.string.download_failed))
                                .setProgress(0, 0, false)
                                .setSmallIcon(R.drawable.ic_stat_close)
                                .setAutoCancel(true)
                                .setOngoing(false);
                        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                    }
                    if (existingApk.exists()) {
                        boolean dl = existingApk.delete();
                        if (dl) {
                            Log.e("Alert", "Delete Successful");
                        }
                    }
                } finally {
                    // Runs on every path. Each close swallows its own IOException, so a failing
                    // close cannot replace the result, and disconnect releases the connection.
                    closeQuietly(fileOutput);
                    closeQuietly(inputStream);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... progress) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel is created again before each notify on API 26+; creating a
                    // channel with an existing id does not add a second one.
                    createNotificationChannel();
                    mChannelBuilder.setContentText(Integer.parseInt(progress[0]) + "%");
                    mChannelBuilder.setProgress(100, Integer.parseInt(progress[0]), false)
                            .setAutoCancel(false)
                            .setOngoing(true);
                    mNotifyManager.notify(NOTIFICATION_ID, mChannelBuilder.build());
                } else {
                    mBuilder.setContentText(Integer.parseInt(progress[0]) + "%");
                    mBuilder.setProgress(100, Integer.parseInt(progress[0]), false)
                            .setAutoCancel(false)
                            .setOngoing(true);
                    mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                }
            }

            @Override
            protected void onPostExecute(Void v) {
                try {
                    if (downloadedSize == totalSize) {
                        // The progress entry is removed before the finished notice is posted under
                        // id 0.
                        mNotifyManager.cancel(NOTIFICATION_ID);
                        if (Build.VERSION.SDK_INT > 23) {
                            // fPath is null after a cross-host reply; new File(null) then throws
                            // NullPointerException, and the catch below turns that into the
                            // failure notice.
                            File apkFile = new File(fPath);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // getUriForFile throws IllegalArgumentException when no FileProvider
                            // path with this authority covers the file; the catch below handles
                            // that as well.
                            intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apkFile), "application/vnd.android.package-archive");
                            // Opens the installer at once; the notice below carries the same
                            // intent, so the install can be started again from the notification
                            // shade.
                            context.startActivity(intent);
                            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                createNotificationChannel();
                                Notification notificationEnd = new Notification.Builder(context, CHANEL_ID)
                                        .setContentTitle(APK_NAME)
                                        .setContentText(context.getString(R.string.d_com))
                                        .setSmallIcon(R.drawable.ic_stat_check)
                                        .setLargeIcon(bmpRound)
                                        .setAutoCancel(true)
                                        .setOngoing(false)
                                        .setContentIntent(pIntent).build();
                                // setAutoCancel(true) already set FLAG_AUTO_CANCEL, so OR-ing it
                                // in again leaves the flags unchanged.
                                notificationEnd.flags |= Notification.FLAG_AUTO_CANCEL;
                                NotificationManager mNotifyManagerEnd = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                if (mNotifyManagerEnd == null) {
                                    // AssertionError is an Error, not an Exception, so the catch
                                    // below does not handle it.
                                    throw new AssertionError();
                                }
                                mNotifyManagerEnd.notify(0, notificationEnd);
                            } else {
                                Notification notificationEnd = new NotificationCompat.Builder(context, CHANEL_ID)
                                        .setContentTitle(APK_NAME)
                                        .setContentText(context.getString(R.string.d_com))
                                        .setSmallIcon(R.drawable.ic_stat_check)
                                        .setLargeIcon(bmpNormal)
                                        .setAutoCancel(true)
                                        .setOngoing(false)
                                        .setSound(uriSound)
                                        .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 100})
                                        .setContentIntent(pIntent).build();
                                notificationEnd.flags |= Notification.FLAG_AUTO_CANCEL;
                                NotificationManager mNotifyManagerEnd = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                if (mNotifyManagerEnd == null) {
                                    throw new AssertionError();
                                }
                                mNotifyManagerEnd.notify(0, notificationEnd);
                            }
                        } else {
                            File apkFile = new File(fPath);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                            context.startActivity(intent);
                            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
                            Notification notificationEnd = new NotificationCompat.Builder(context, CHANEL_ID)
                                    .setContentTitle(APK_NAME)
                                    .setContentText(context.getString(R.string.d_com))
                                    .setSmallIcon(R.drawable.ic_stat_check)
                                    .setLargeIcon(bmpNormal)
                                    .setAutoCancel(true)
                                    .setOngoing(false)
                                    .setSound(uriSound)
                                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 100})
                                    .setContentIntent(pIntent).build();
                            notificationEnd.flags |= Notification.FLAG_AUTO_CANCEL;
                            NotificationManager mNotifyManagerEnd = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            if (mNotifyManagerEnd == null) {
                                throw new AssertionError();
                            }
                            mNotifyManagerEnd.notify(0, notificationEnd);
                        }
                    } else {
                        // Counts differ because the stream ended early or an error cut it short;
                        // the partial file is deleted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            createNotificationChannel();
                            mChannelBuilder.setContentText(context.getString(R.string.download_failed))
                                    .setProgress(0, 0, false)
                                    .setSmallIcon(R.drawable.ic_stat_close).setAutoCancel(true)
                                    .setOngoing(false);
                            mNotifyManager.notify(NOTIFICATION_ID, mChannelBuilder.build());
                        } else {
                            mBuilder.setContentText(context.getString(R.string.download_failed))
                                    .setProgress(0, 0, false)
                                    .setSmallIcon(R.drawable.ic_stat_close).setAutoCancel(true)
                                    .setOngoing(false);
                            mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                        }
                        if (existingApk.exists()) {
                            boolean dl = existingApk.delete();
                            if (dl) {
                                Log.e("Alert", "Delete Successful");
                            }
                        }
                    }
                } catch (Exception e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        createNotificationChannel();
                        mChannelBuilder.setContentText(context.getString(R.string.download_failed))
                                .setProgress(0, 0, false)
                                .setSmallIcon(R.drawable.ic_stat_close)
                                .setAutoCancel(true)
                                .setOngoing(false);
                        mNotifyManager.notify(NOTIFICATION_ID, mChannelBuilder.build());
                    } else {
                        mBuilder.setContentText(context.getString(R.string.download_failed))
                                .setProgress(0, 0, false)
                                .setSmallIcon(R.drawable.ic_stat_close)
                                .setAutoCancel(true)
                                .setOngoing(false);
                        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
                    }
                    if (existingApk.exists()) {
                        boolean dl = existingApk.delete();
                        if (dl) {
                            Log.e("Alert", "Delete Successful");
                        }
                    }
                }
            }
        }
        // execute is called with no arguments: the URL comes from results captured by the class,
        // not from the f_url parameters.
        DownloadAPKAsync downloadTask = new DownloadAPKAsync();
        downloadTask.execute();
    }

    /**
     * Registers CHANEL_ID with high importance, lights, vibration and public lockscreen
     * visibility, and does nothing below API 26. It reads mNotifyManager, so it can run only after
     * updateApp has assigned it.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence chanelName = context.getString(R.string.channel_name);
            String chanelDescription = context.getString(R.string.channel_description);
            NotificationChannel androidChannel = new NotificationChannel(CHANEL_ID, chanelName, NotificationManager.IMPORTANCE_HIGH);
            androidChannel.setDescription(chanelDescription);
            androidChannel.enableLights(true);
            androidChannel.setLightColor(Color.GREEN);
            androidChannel.enableVibration(true);
            androidChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 100});
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotifyManager.createNotificationChannel(androidChannel);
        }
    }

    /**
     * Closes closeable if it is present and drops any IOException from close; null is skipped.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Clears the stored login from the login_info preferences. Nothing is removed unless a userID
     * entry exists, so a store that holds uID but no userID keeps it.
     */
    public void removeLoginInfo() {
        SharedPreferences settings = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("userID")) {
            final SharedPreferences.Editor editor = settings.edit();
            editor.remove("uID");
            editor.remove("loginDate");
            editor.remove("userID");
            editor.remove("userName");
            editor.remove("userBranch");
            editor.remove("password");
            editor.remove("centerFormation");
            editor.remove("groupFormation");
            editor.remove("creditApplication");
            editor.remove("loanRenewal");
            editor.remove("cot");
            editor.remove("crt");
            editor.remove("collection");
            editor.remove("multiBranch");
            editor.remove("roleId");
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        }
    }

    /**
     * Removes only the mID entry of kyc_member, and only when it is present.
     */
    public void clearApplication() {
        SharedPreferences settings = context.getSharedPreferences("kyc_member", Context.MODE_PRIVATE);
        if (settings.contains("mID")) {
            final SharedPreferences.Editor editor = settings.edit();
            editor.remove("mID");
            editor.apply();
        }
    }

    /**
     * Deletes the whole image folder tree through removeImg.
     */
    public void removeAllMemberInfo() {
        removeImg();
    }

    public void removeDB(){
    }

    /**
     * Returns false for null or empty text; otherwise returns true only when the whole text
     * matches the platform's EMAIL_ADDRESS pattern.
     */
    public boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Makes sure the root image folder exists inside the app's private files and reports the
     * result as the text "Success" or "Failed"; a folder that already exists also gives "Success".
     */
    public String createDir() {
        File dir = new File(context.getFilesDir().getPath() + "/com.minenix.railway.inspection/.ImgDir/");
        if (!dir.exists()) {
            boolean crt = dir.mkdirs();
            if (crt)
                Log.e("Alert", "Created Successful");
        }
        // The result depends only on whether the folder exists after the attempt, not on what
        // mkdirs returned.
        if (!dir.exists()) {
            return "Failed";
        } else {
            return "Success";
        }
    }

    /**
     * FEATURE_CAMERA denotes a back-facing camera, so a device with only a front camera reports
     * false.
     */
    public boolean isDeviceSupportCamera() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Loads the image at resultUri, re-encodes it as PNG and returns those bytes, marks
     * imageDisplay as added, then deletes the temporary capture file. If loading fails it shows a
     * toast and returns null, and the temp file is kept.
     */
    public byte[] setImage(Uri resultUri, String selectedImagePath, TextView imageDisplay) {
        byte[] image = null;
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), resultUri);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 is ignored, and the result can be much
            // larger than a JPEG source.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            image = stream.toByteArray();
            imageDisplay.setText(R.string.added);
            // The parameter shadows the field of the same name. The file is removed only after its
            // bytes are in memory.
            File f = new File(selectedImagePath);
            if (f.exists()) {
                boolean dl = f.delete();
                if (dl) {
                    Log.e("Alert", "Delete Successful");
                }
            }
        } catch (IOException e) {
            Toast.makeText(context, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
        return image;
    }

    /**
     * Decodes Base64 text into image bytes. Malformed input makes Base64.decode throw
     * IllegalArgumentException, which is caught, so the result is null and imageDisplay keeps its
     * text.
     */
    public byte[] setImagebyte(String resultUri, TextView imageDisplay) {
        byte[] image = null;
        try {
            image = Base64.decode(resultUri, Base64.DEFAULT);
            imageDisplay.setText(R.string.added);
        } catch (Exception e) {
            Toast.makeText(context, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
        return image;
    }

    /**
     * Returns null when data is not a decodable image; a null array throws NullPointerException on
     * data.length.
     */
    public Bitmap byteToBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Field initialisers run before either constructor's body, so both paths are set on every
     * instance; both point into the external storage root.
     */
    public final String selectedAPKPath = Environment.getExternalStorageDirectory().getPath() + "/" + APK_NAME;
    public final String selectedImagePath = Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";

    /**
     * Writes imageString as imgName.png in the id's folder, then starts a Luban compression and,
     * when that emits a file, copies it over the same path. The folder must already exist;
     * otherwise only a toast is shown and nothing is written.
     */
    public void createImage(String appID, final String imgName, byte[] imageString) {
        File dir = new File(context.getFilesDir().getPath() + "/com.minenix.railway.inspection/.ImgDir/" + appID + "/");
        if (!dir.exists()) {
            Toast.makeText(context, R.string.dir_w, Toast.LENGTH_SHORT).show();
        } else {
            try {
                final File fileSource = new File(dir, imgName + ".png");
                // fileSource and fileDest name the same path. The raw bytes are written first and
                // are replaced once compression emits, so a reader in between can see the
                // uncompressed image.
                final File fileDest = new File(dir, imgName + ".png");
                boolean crt = fileSource.createNewFile();
                if (crt) {
                    Log.e("Alert", "Create Successful");
                }
                FileOutputStream fos = new FileOutputStream(fileSource);
                fos.write(imageString);
                fos.close();
                // THIRD_GEAR selects Luban's compression level. Errors are only printed, which
                // leaves the raw bytes in place.
                Luban.compress(context, fileSource).putGear(Luban.THIRD_GEAR).asObservable().subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        FileChannel source = new FileInputStream(file).getChannel();
                        // Opening the FileOutputStream truncates fileDest before the channel copy,
                        // so none of the raw bytes remain after the transfer.
                        FileChannel destination = new FileOutputStream(fileDest).getChannel();
                        destination.transferFrom(source, 0, source.size());
                        source.close();
                        destination.close();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            } catch (IOException e1) {
                Toast.makeText(context, R.string.file_w, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same folder rule and file naming as createImage, but the bytes are stored as given.
     */
    public void  createImageWithoutCompress(String appID, byte[] imageString, String imageName) {
        File dir = new File(context.getFilesDir().getPath() + "/com.minenix.railway.inspection/.ImgDir/" + appID + "/");
        if (!dir.exists()) {
            Toast.makeText(context, R.string.dir_w, Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(dir, imageName + ".png");
            try {
                // createNewFile returns false for an existing file, and the stream below then
                // overwrites it from the start.
                boolean crt = file.createNewFile();
                if (crt) {
                    Log.e("Alert", "Create Successful");
                }
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(imageString);
                fos.close();
            } catch (IOException e1) {
                Toast.makeText(context, R.string.file_w, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only builds the path; the returned File need not exist.
     */
    public File getImage(String applicationID, String fileName) {
        String path = context.getFilesDir().getPath() + "/com.minenix.railway.inspection/.ImgDir/" + applicationID + "/" + fileName + ".png";
        return new File(path);
    }

    /**
     * Relative folder that the image helpers append to getFilesDir; it holds one subfolder per id.
     */
    public final String imagePath = "/com.minenix.railway.inspection/.ImgDir/";

    /**
     * Returns the absolute paths of the plain files directly in parentDir; subfolders and their
     * contents are skipped. listFiles gives no fixed order, and it returns null when parentDir is
     * not a readable directory, which makes the loop throw NullPointerException.
     */
    public ArrayList<String> getListFiles(File parentDir) {
        ArrayList<String> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        for (File file : files) {
            if (!file.isDirectory()) {
                inFiles.add(file.getAbsolutePath());
            }
        }
        return inFiles;
    }

    /**
     * Gives the same result as getListFiles for the same folder.
     */
    public ArrayList<String> getUploadListFiles(File parentDir) {
        ArrayList<String> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        for (File file : files) {
            if (!file.isDirectory()) {
                inFiles.add(file.getAbsolutePath());
            }
        }
        return inFiles;
    }

    /**
     * Deletes every file in the directoryName subfolder whose name contains imageName anywhere, so
     * "img1" also removes "img10.png" and "old_img1.png".
     */
    public void removeSpecificImage(String directoryName, String imageName) {
        File folder = new File(context.getFilesDir().getPath() + "/com.minenix.railway.inspection/.ImgDir/");
        File[] folderContents = folder.listFiles();
        // Scans the root's entries for the matching folder; if no folder has that name, nothing is
        // deleted.
        for (File dir : folderContents) {
            if ((dir.getName().equals(directoryName)) && (dir.isDirectory())) {
                File[] fileContents = dir.listFiles();
                if (fileContents.length > 0) {
                    for (File file : fileContents) {
                        if (file.getName().contains(imageName)) {
                            boolean dlt = file.delete();
                            if (dlt) {
                                Log.e("Delete File", "Success");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the image root and everything under it, then logs how many files and folders were
     * removed; it logs -1 when the root is not a directory.
     */
    private void removeImg() {
        File folder = new File(context.getFilesDir().getPath() + "/com.minenix.railway.inspection/.ImgDir/");
        if (folder.isDirectory()) {
            File[] folderContents = folder.listFiles();
            int deletedFiles = 0;
            if (folderContents.length != 0) {
                // Descend to the deepest folder deleting files on the way, remove it, then start again from the root
                while (true) {
                    File lastFolder = folder;
                    File[] lastFolderContents = lastFolder.listFiles();
                    // Handles lastFolder's entries. Finding a subfolder ends the pass and makes
                    // that subfolder the new lastFolder, so each later pass goes one level deeper
                    // until a folder can be deleted.
                    while (true) {
                        for (File file : lastFolderContents) {
                            if (file.isDirectory()) {
                                lastFolder = file;
                                lastFolderContents = file.listFiles();
                                break;
                            } else if (!file.delete()) {
                                break;
                            }
                            deletedFiles++;
                        }
                        // delete succeeds only on an empty folder. Example with root/A/x.png: pass
                        // one descends to A, which is not empty; pass two deletes x.png (1) and
                        // then A (2); the outer loop restarts at the root, which is now empty and
                        // is deleted (3), so 3 is logged and the method returns.
                        if (lastFolder.delete()) {
                            deletedFiles++;
                            if(!folder.exists()){
                                Log.e("Delete File", String.valueOf(deletedFiles));
                            }
                            if(!folder.exists()){
                                return;
                            }
                            // A deeper folder was removed but the root remains, so the walk
                            // restarts from the root with fresh listings.
                            break;
                        }
                    }
                }
            }
            // Reached only when the root had no entries to begin with; it is then deleted directly
            // and 1 is logged.
            if (folder.delete()) {
                deletedFiles++;
                Log.e("Delete File", String.valueOf(deletedFiles));
            }
        } else {
            Log.e("Delete File", "-1");
        }
    }

    /**
     * Creates the folder for dirName under the image root, including parents. The folder is
     * returned whether or not mkdirs made it now, and a failed creation is not reported.
     */
    public File createImageDirectory(String dirName) {
        File dir = new File(context.getFilesDir().getPath() + "/com.minenix.railway.inspection/.ImgDir/" + dirName + "/");
        boolean crt = dir.mkdirs();
        if (crt)
            Log.e("Alert", "Create Successful");
        return dir;
    }

    /**
     * Renames one id's image folder. A toast is shown only when the old folder is missing; a
     * renameTo that returns false is not reported.
     */
    public void renameImageDirectory(String oldName, String newName) {
        File oldFolder = new File(context.getFilesDir().getPath() + "/com.minenix.railway.inspection/.ImgDir/" + oldName + "/");
        File newFolder = new File(context.getFilesDir().getPath() + "/com.minenix.railway.inspection/.ImgDir/" + newName + "/");
        if (oldFolder.exists()) {
            boolean rm = oldFolder.renameTo(newFolder);
            if (rm) {
                Log.e("Alert", "File Rename Successful");
            }
        } else {
            Toast.makeText(context, R.string.failed_rename, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * oldFileName must include its extension, and the new name gets "_Y" plus newFileExt. Example:
     * ("42", "a.png", "b", "png") renames 42/a.png to 42/b_Y.png.
     */
    public void renameImageFile(String dirName, String oldFileName, String newFileName, String newFileExt) {
        File previousFile = new File(context.getFilesDir().getPath() + "/com.minenix.railway.inspection/.ImgDir/" + dirName + "/" + oldFileName);
        File newFile = new File(context.getFilesDir().getPath() + "/com.minenix.railway.inspection/.ImgDir/" + dirName + "/" + newFileName + "_Y." + newFileExt);
        if (previousFile.exists()) {
            boolean rm = previousFile.renameTo(newFile);
            if (rm) {
                Log.e("Alert", "File Rename Successful");
            }
        } else {
            Toast.makeText(context, R.string.failed_rename_file, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds, but does not show, a clockwise flower spinner with the fixed text "Please Wait..",
     * so the caller must show and dismiss it. It uses the context parameter, not the field.
     */
    @SuppressWarnings("SameParameterValue")
    public ACProgressFlower customProgress(Context context) {
        return new ACProgressFlower.Builder(context)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text("Please Wait..")
                .fadeColor(Color.DKGRAY).build();
    }

    /**
     * Same spinner as customProgress, with text supplied by the caller.
     */
    @SuppressWarnings("SameParameterValue")
    public ACProgressFlower customProgress2(Context context, String text) {
        return new ACProgressFlower.Builder(context)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .text(text)
                .fadeColor(Color.DKGRAY).build();
    }

}
