/*
 * Robolectric tests of every item in the home screen's navigation drawer. Before each test,
 * openDrawer builds a fresh home screen and opens the drawer. pick fires a menu item, lets the
 * close animation finish, and returns the intent the home screen started, or null if it started
 * none. The update check runs against a local HTTP server that every https URL is rerouted to.
 * storeVersion sets the version on the served page, and storeGate holds the response back until
 * the test releases it. PrintRecorder replaces PrintManager.print so the privacy screen's print
 * call can be checked.
 */
package braritix.com.geography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /** The version that the served store page shows. */
    static volatile String storeVersion;
    /** The store page is answered only once this is open. */
    static volatile CountDownLatch storeGate = new CountDownLatch(0);

    /** Every https URL is answered by a server on 127.0.0.1 that plays the store's page. */
    @BeforeClass
    public static void serveStorePage() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below. A backlog of 0 takes
        // the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/store/apps/details", exchange -> {
            try {
                // Requests wait here while the gate is closed. The initial latch has count 0, so
                // they pass at once until a test installs a closed one.
                storeGate.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Only this bit of markup is served: a "Current Version" label followed by
            // storeVersion in a span.
            byte[] page = ("<html><body><div>Current Version<span>" + storeVersion + "</span></div></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(page);
            }
        });
        server.start();
        final int port = server.getAddress().getPort();
        // URL.setURLStreamHandlerFactory may be set only once per JVM, hence the static
        // @BeforeClass setup. Returning null for any other protocol leaves it to the default
        // handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // getFile keeps both path and query, so a store details request reaches the
                // context above over plain http.
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
            }
        });
    }

    private ActivityController<Home_ScreenActivity> controller;
    private Home_ScreenActivity home;
    private DrawerLayout drawer;

    @Before
    public void openDrawer() {
        // A new controller and activity for each test, so state such as finishing or started
        // intents never carries over.
        controller = Robolectric.buildActivity(Home_ScreenActivity.class).setup();
        home = controller.get();
        drawer = home.findViewById(R.id.drawer_layout);
        // false skips the animation, so the drawer is already open when the test starts.
        drawer.openDrawer(GravityCompat.START, false);
    }

    private Intent pick(int itemId) {
        NavigationView navigationView = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the same selection a tap on that item would.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        HomeScreenTest.settle(drawer);
        // Every item must close the drawer, whatever else it does.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // getNextStartedActivity consumes the intent it returns. Null means the item started
        // nothing, as the offline cases assert.
        return shadowOf(home).getNextStartedActivity();
    }

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how these tests put the device offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void assertShareChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must carry the app's package id so the link points to this app.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=braritix.com.geography"));
    }

    @Test
    public void theMenuButtonOpensTheDrawer() {
        drawer.closeDrawer(GravityCompat.START, false);
        home.findViewById(R.id.img_menu).performClick();
        HomeScreenTest.settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void shareFromTheDrawerAndTheFloatingButton() {
        assertShareChooser(pick(R.id.nav_share));
        home.findViewById(R.id.fab).performClick();
        assertShareChooser(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rateUsMoreAppsAndFeedback() {
        Intent rate = pick(R.id.nav_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=braritix.com.geography", rate.getDataString());

        Intent more = pick(R.id.nav_moreapps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        Intent chooser = pick(R.id.nav_feedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("Geography MCQs Bank Application", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Feedback/Suggestions"));
    }

    private void checkForUpdates(String version) throws InterruptedException {
        storeVersion = version;
        // A new closed latch for each check. The server holds the page until countDown below, so
        // pick returns with the request still pending.
        storeGate = new CountDownLatch(1);
        pick(R.id.nav_updates);
        storeGate.countDown();
        // Waits for the progress dialog to close. The assert after it fails if the wait runs out
        // first.
        idleUntil(() -> !home.progressDialog.isShowing());
        assertFalse(home.progressDialog.isShowing());
    }

    /** The check runs on AsyncTask's thread and reports on the main looper: run it until done. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, so about ten seconds of real time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling the main looper runs the results the background task posted to it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void updatesOfflineOnlyAsksForTheInternet() {
        goOffline();
        // Offline, the update item starts nothing and only shows a toast.
        assertNull(pick(R.id.nav_updates));
        assertEquals("Please Turn On Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerStoreVersionOpensTheStore() throws InterruptedException {
        // "1.5" is newer than the installed version, which the next test shows to be "1.4".
        checkForUpdates("1.5");
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=braritix.com.geography", store.getDataString());
    }

    @Test
    public void theSameStoreVersionShowsNoUpdate() throws InterruptedException {
        checkForUpdates("1.4");
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No update available", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void storeVersionsCompareByTheirParts() throws InterruptedException {
        // "1.10" counts as newer than "1.4" because the parts compare as numbers, 10 > 4, even
        // though "1.10" sorts before "1.4" as text.
        checkForUpdates("1.10");
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());

        // A trailing zero part counts as equal, so "1.4.0" matches "1.4" and no update is offered.
        checkForUpdates("1.4.0");
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("No update available", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());

        // A label that is no version counts as no answer: nothing is shown.
        checkForUpdates("Varies with device");
        assertNull(shadowOf(home).getNextStartedActivity());
        // The progress dialog is still the latest one, so no alert was built after it.
        assertEquals(home.progressDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCheckStillRunningWhenTheScreenIsRecreatedEndsWithIt() throws InterruptedException {
        storeVersion = "1.5";
        storeGate = new CountDownLatch(1);
        // The request is held at the gate, so the check is still running when the activity is
        // recreated.
        pick(R.id.nav_updates);
        Home_ScreenActivity old = home;
        // recreate destroys the old instance and builds a new one while the old task waits on the
        // server.
        controller.recreate();
        storeGate.countDown();
        // Destroying the old instance has already dismissed its progress dialog, before the task
        // gets its answer.
        assertFalse(old.progressDialog.isShowing());
        // Waits for the old task to finish; once it does, it must have started nothing from the
        // old activity.
        idleUntil(() -> old.versionCheckTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(AsyncTask.Status.FINISHED, old.versionCheckTask.getStatus());
        assertNull(shadowOf(old).getNextStartedActivity());
    }

    private static String textOf(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Relies on the screen's layout root being a ViewGroup whose first child is the TextView
        // holding the text.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private void assertTextScreen(int item, Class<? extends Activity> screenClass, int text) {
        // The first call in this test leaves its home screen finishing, so each screen starts from
        // a newly built home.
        openDrawer();
        Intent intent = pick(item);
        // The home screen finishes as it opens these screens, which is why their Back has to start
        // it again.
        assertTrue(home.isFinishing());
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        assertEquals(screen.getString(text), textOf(screen));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Home_ScreenActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teamCreditAndUserManualShowTheirTextAndBackReturnsHome() {
        assertTextScreen(R.id.nav_teamcredit, TeamCreditActivity.class, R.string.team_credit);
        assertTextScreen(R.id.nav_usermanual, UserManualActivity.class, R.string.user_manual);
    }

    @Test
    public void privacyPolicyOfflineOnlyAsksForTheInternet() {
        goOffline();
        assertNull(pick(R.id.nav_privacypolicy));
        assertFalse(home.isFinishing());
        assertEquals("Please Turn On Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    /** Robolectric's PrintManager has no print service: this records what is sent to it. */
    @Implements(PrintManager.class)
    public static class PrintRecorder {
        static String jobName;
        static PrintAttributes attributes;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes printAttributes) {
            jobName = printJobName;
            attributes = printAttributes;
            // A null job is enough here because the test reads only the recorded job name and
            // attributes.
            return null;
        }
    }

    @Test
    @Config(shadows = PrintRecorder.class)
    public void privacyPolicyShowsThePagePrintsItAndGoesBackHome() {
        Intent intent = pick(R.id.nav_privacypolicy);
        assertTrue(home.isFinishing());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        WebView webView = policy.privacyFragment.webView;
        // The page comes from the URL that PrivacyPolicyActivity holds, as loaded by the
        // fragment's WebView.
        assertEquals("https://privacy.example/policy", shadowOf(webView).getLastLoadedUrl());

        // tv_printBill is the print control on the policy screen, and its click must reach
        // PrintManager.print.
        policy.findViewById(R.id.tv_printBill).performClick();
        assertEquals(policy.getString(R.string.app_name), PrintRecorder.jobName);
        // The job is named after the app and printed on A4 paper.
        assertEquals(PrintAttributes.MediaSize.ISO_A4, PrintRecorder.attributes.getMediaSize());

        policy.findViewById(R.id.btn_back).performClick();
        assertTrue(policy.isFinishing());
        assertEquals(Home_ScreenActivity.class.getName(),
                shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
    }
}
