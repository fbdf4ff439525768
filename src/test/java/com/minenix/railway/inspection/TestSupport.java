package com.minenix.railway.inspection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Drives the app as a person would: waits for its background work, logs in through Login. */
public final class TestSupport {

    public static final String PASSWORD = "secret12";
    private static final AtomicInteger USERS = new AtomicInteger();

    private TestSupport() {
    }

    /** Runs the main looper, letting AsyncTasks finish on their threads, until the condition holds. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not get there in time");
    }

    public static void type(View root, int textInputLayoutId, String text) {
        ((TextInputLayout) root.findViewById(textInputLayoutId)).getEditText().setText(text);
    }

    public static String registerUser() throws Exception {
        return registerUser("rail.example");
    }

    /** Registers a new inspector at the service stand-in, as Register sends it; returns the e-mail. */
    public static String registerUser(String domain) throws Exception {
        ServiceStandIn.start();
        String email = "inspector" + USERS.incrementAndGet() + "." + System.nanoTime() + "@" + domain;
        String body = "{\"postRegistrationData\":{\"pUserName\":\"Test Inspector\",\"pPassword\":\""
                + Base64.encodeToString(PASSWORD.getBytes(), Base64.NO_WRAP) + "\",\"pMobileNo\":\"9876543210\","
                + "\"pRoleId\":\"1\",\"pEmailId\":\"" + email + "\",\"pRegDate\":\"2026-12-17\","
                + "\"pDesignationId\":\"1\",\"pCounsellorId\":\"1\",\"pDivisionId\":\"1\"}}";
        HttpURLConnectionModule module = new HttpURLConnectionModule();
        module.onRequest("InsertRegistration", body);
        return email;
    }

    /** Starts the app at Login and logs in with the given credentials, as a person would. */
    public static ActivityController<Login> login(String email, String password) {
        ActivityController<Login> login = Robolectric.buildActivity(Login.class).setup();
        View root = login.get().getWindow().getDecorView();
        type(root, R.id.emp_id, email);
        type(root, R.id.password, password);
        root.findViewById(R.id.login).performClick();
        return login;
    }

    /** A new inspector, registered and logged in through Login; returns the Home it opened. */
    public static ActivityController<Home> loggedInHome() throws Exception {
        ActivityController<Login> login = login(registerUser(), PASSWORD);
        until(() -> login.get().isFinishing());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(Home.class, home).setup();
    }

    /**
     * While the service stand-in holds its reply back, runs send and then leaves as a person does:
     * back closes the progress dialog, back again the screen. Then lets the request fail, and
     * returns what the app's background work threw meanwhile.
     */
    public static List<Throwable> leaveBeforeTheReply(Activity activity, Runnable send) throws Exception {
        List<Thread> tasks = new ArrayList<>();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            thread.setUncaughtExceptionHandler((t, e) -> thrown.add(e));
            tasks.add(thread);
            thread.start();
        });
        try (ServerSocket held = ServiceStandIn.hold()) {
            send.run();
            ShadowDialog.getLatestDialog().cancel();
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Thread task : tasks) {
            task.join();
        }
        ShadowPausedAsyncTask.overrideExecutor(null);
        shadowOf(Looper.getMainLooper()).idle();
        ServiceStandIn.start();
        return thrown;
    }
}
