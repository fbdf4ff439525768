package com.minenix.railway.inspection;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Runs the web service's stand-in (stubs/service/service.py) on the port that the app's
 * service_url setting names, at most one at a time for the whole test run.
 */
public final class ServiceStandIn {

    private static Process process;
    private static int runningVersion;
    private static String runningToday;

    private ServiceStandIn() {
    }

    /** Starts the stand-in with the app's own version as its current one. */
    public static void start() throws Exception {
        start(BuildConfig.VERSION_CODE);
    }

    public static void start(int version) throws Exception {
        start(version, null);
    }

    /** Starts the stand-in with the given current version and, unless null, its own today (yyyy-MM-dd). */
    public static synchronized void start(int version, String today) throws Exception {
        if (process != null && runningVersion == version && Objects.equals(runningToday, today)) {
            return;
        }
        stop();
        URL url = serviceUrl();
        List<String> command = new ArrayList<>(List.of("python3", "stubs/service/service.py",
                String.valueOf(url.getPort()), String.valueOf(version)));
        if (today != null) {
            command.add(today);
        }
        process = new ProcessBuilder(command).inheritIO().start();
        runningVersion = version;
        runningToday = today;
        Runtime.getRuntime().addShutdownHook(new Thread(ServiceStandIn::stop));
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket(url.getHost(), url.getPort())) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the service stand-in did not start");
    }

    /** Stops the stand-in, so that the service url refuses connections. */
    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            process = null;
        }
    }

    /** Stops the stand-in and takes its port, so that requests wait unanswered until the socket closes. */
    public static ServerSocket hold() throws Exception {
        stop();
        return new ServerSocket(serviceUrl().getPort());
    }

    /** What the stand-in holds now: its users and inspections, as JSON text. */
    public static String state() throws Exception {
        try (InputStream in = new URL(serviceUrl(), "state").openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }

    private static URL serviceUrl() throws Exception {
        return new URL(RuntimeEnvironment.getApplication().getString(R.string.service_url));
    }
}
