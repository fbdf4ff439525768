package com.minenix.railway.inspection;

import static com.minenix.railway.inspection.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.minenix.railway.inspection.fragments.AddReport;
import com.minenix.railway.inspection.fragments.DownloadData;
import com.minenix.railway.inspection.fragments.Introduction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Picks a drawer item as a person does and lets the screen settle. */
    static void pick(Home home, int itemId) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Fragment transactions run through the main looper, so without idling inFront could still
        // return the previous screen.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The fragment now in Home's content container, or null when none has been added.
     */
    static Fragment inFront(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_home);
    }

    @Test
    public void eachDrawerTypeOpensItsReportList() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        // Pairs of drawer item id and the toolbar title its report list must show; every pair must
        // open AddReport.
        Object[][] types = {
                {R.id.crewinsp, "Check List of Crew Lobby Inspection"},
                {R.id.pantryCar, "Check List of Pantry Car"},
                {R.id.PowerCAR, "Check List of Inspection of Power Car"},
                {R.id.RunningRoom, "Check List of Running Room Inspection"},
                {R.id.BrakeVan, "Check List of Brake Van (Coaching Train)"},
                {R.id.foot, "Check List of Foot Plate Inspection of Goods And Mail Or Exp - Pass"},
                {R.id.lcinsp, "Checklist of LC Gate Inspection"},
                {R.id.Coaching, "Check List of Inspection of Coaching Depot"},
                {R.id.station, "Check list of Station Inspection"},
        };
        // All items are picked in the same Home, so each pick must replace whatever the previous
        // one opened.
        for (Object[] type : types) {
            pick(home, (int) type[0]);

            assertTrue(inFront(home) instanceof AddReport);
            assertEquals(type[1], ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        }
    }

    @Test
    public void bottomBarHomeBringsBackTheFirstScreenWhichTellsOfALostNetwork() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        BottomNavigationView bottomBar = home.findViewById(R.id.navigation);

        // A report list is opened first so the bottom bar's home item has a screen to replace, and
        // must restore the drawer indicator and app name.
        pick(home, R.id.station);
        bottomBar.setSelectedItemId(R.id.navigation_home);
        ShadowLooper.idleMainLooper();
        assertTrue(inFront(home) instanceof Introduction);
        assertEquals(home.getString(R.string.app_name), toolbar.getTitle().toString());
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);

        // Going through the about screen and back resumes Introduction afresh, so it holds the
        // connectivity listener when the network drops.
        pick(home, R.id.about);
        bottomBar.setSelectedItemId(R.id.navigation_home);
        ShadowLooper.idleMainLooper();
        loseNetwork();
        assertEquals(home.getString(R.string.no_net_txt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenClosedWithHomeNoLongerHearsTheNetwork() throws Exception {
        ActivityController<Home> controller = TestSupport.loggedInHome();

        pick(controller.get(), R.id.about);
        // There is no assertion: the test passes as long as the broadcast sent after destroy
        // throws nothing.
        controller.pause().stop().destroy();
        loseNetwork();
    }

    private static void loseNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network, ConnectivityReceiver reports false to whichever listener is set.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        Home home = TestSupport.loggedInHome().get();

        pick(home, R.id.logout);

        // Robolectric records started activities instead of launching them, so the logout's intent
        // is read back from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void dateCheckOpensDownloadDataOnlyOnTheServersDay() throws Exception {
        Home home = TestSupport.loggedInHome().get();

        ServiceStandIn.start(BuildConfig.VERSION_CODE, LocalDate.now().plusDays(1).toString());
        pick(home, R.id.download);
        until(() -> "You can't download data on previous date.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(inFront(home) instanceof Introduction);

        ServiceStandIn.start();
        pick(home, R.id.download);
        until(() -> inFront(home) instanceof DownloadData);
    }

    @Test
    public void aServersDayReplyWhileHomeIsAwayOpensDownloadDataOnReturn() throws Exception {
        ActivityController<Home> controller = TestSupport.loggedInHome();
        Home home = controller.get();
        // Home is paused and stopped before the pick, so the service's reply arrives while it is
        // away.
        controller.pause().stop();

        pick(home, R.id.download);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing shows the reply has been handled; only after that is Home
        // resumed, which must bring DownloadData in front.
        until(() -> !progress.isShowing());
        controller.start().resume();

        until(() -> inFront(home) instanceof DownloadData);
    }
}
