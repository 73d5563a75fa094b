/*
 * Drives the home screen, Start_Btn_Activity, under Robolectric, mostly through home(), which
 * starts an AppsServer on a folder before the screen opens, so the grid loads whatever that folder
 * holds. The tests check the permission request and its answers, the grid of served apps with
 * their logos and store links, the hidden ad banner, and the share, rate and create buttons. They
 * read the intents that each screen started from Robolectric shadows. The server field is shared
 * between home() and stopServer, so every test must call home() at least once before it ends, or
 * the @After step has no server to stop.
 */
package com.talsavel.fakeid.maker;

import static com.talsavel.fakeid.maker.Screens.click;
import static com.talsavel.fakeid.maker.Screens.next;
import static com.talsavel.fakeid.maker.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import appsserver.AppsServer;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by home() and stopped after each test; it stays null until home() has run.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 closes the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    // Picasso, a singleton, outlives a test: only one test serves logos, so that no test waits on another's
    private Start_Btn_Activity home(File data) throws Exception {
        // The server must be up before open(), because the screen starts loading its grid while it
        // is being created.
        server = AppsServer.start(data);
        return open(Start_Btn_Activity.class, null);
    }

    /**
     * Reads an app's label from a laid-out row. findViewByPosition returns null for a position
     * that isn't laid out, so callers only ask for rows that are on screen.
     */
    private static String name(RecyclerView grid, int position) {
        return ((TextView) grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.apps_text)).getText().toString();
    }

    @Test
    public void asksForTheSevenPermissionsAndRestartsOnlyWhenAllAreGranted() throws Exception {
        Start_Btn_Activity home = home(folder.getRoot());
        // The screen asks for permissions as it opens; the shadow keeps the last request, with its
        // code and names.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS), Arrays.asList(request.requestedPermissions));
        // Drops whatever the screen started while opening, so the checks below see only the starts
        // that the answers cause.
        shadowOf(home).getNextStartedActivity();

        // One answer per requested permission, in the request's order: index 0 is CAMERA and index
        // 5 is WRITE_EXTERNAL_STORAGE.
        int[] results = new int[7];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        results[0] = PackageManager.PERMISSION_DENIED;
        // A single denial, here the camera, must neither restart the screen nor finish it.
        home.onRequestPermissionsResult(112, request.requestedPermissions, results);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        // Storage refused for good, so that a new request is refused at once: no restart, or it would loop
        results[0] = PackageManager.PERMISSION_GRANTED;
        results[5] = PackageManager.PERMISSION_DENIED;
        // copyOf(..., 5) grants the first five names, CAMERA through READ_EXTERNAL_STORAGE.
        // WRITE_EXTERNAL_STORAGE and MODIFY_AUDIO_SETTINGS therefore stay ungranted in the
        // application, matching the results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Arrays.copyOf(request.requestedPermissions, 5));
        home.onRequestPermissionsResult(112, request.requestedPermissions, results);
        assertNull(shadowOf(home).getNextStartedActivity());

        results[5] = PackageManager.PERMISSION_GRANTED;
        // Now every permission is granted, both in the results and in the application itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        home.onRequestPermissionsResult(112, request.requestedPermissions, results);
        // next() checks that the restart is a new Start_Btn_Activity and opens it, and the old
        // screen must be finishing.
        next(home, Start_Btn_Activity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void gridShowsTheServedAppsWithTheirLogosAndOpensTheirStorePages() throws Exception {
        // Collects the AsyncTask work instead of running it, so the test decides when it runs and
        // on which thread.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Start_Btn_Activity home = home(AppsServer.DATA);
        // The first queued task, the app-list load, runs to its end on a plain thread before the
        // main looper has run at all.
        Thread worker = new Thread(background.get(0));
        worker.start();
        worker.join();
        // The grid's list changes on the main thread alone, with its notice to the grid
        assertEquals(0, home.mAdapter.getItemCount());
        // awaitApps runs the main looper until the task is FINISHED, which is when the loaded list
        // reaches the adapter.
        final RecyclerView grid = Screens.awaitApps(home);
        // Logos arrive later than the list, so the test waits until every laid-out row's image has
        // a drawable.
        Screens.await(() -> Screens.logosShown(grid));
        // Four columns and four served apps, which makes one full row.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Photo Frames", name(grid, 0));
        assertEquals("Flashlight", name(grid, 3));
        // The logo at position 1 belongs to the app whose package is com.example.nameart; a loaded
        // logo shows as a BitmapDrawable.
        ImageView logo = (ImageView) grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.apps_img);
        assertTrue(logo.getDrawable() instanceof BitmapDrawable);

        logo.performClick();
        // The store intent is read from the application's shadow, not the activity's.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.nameart"), store.getData());
    }

    @Test
    public void serverDownOrABadEntryLeavesOnlyTheEntriesBeforeTheFault() throws Exception {
        // Starting a server and stopping it at once leaves nothing serving, so the load fails.
        // open() is called directly here, so the server field stays unset until home() runs below.
        AppsServer.start(folder.getRoot()).stop(0);
        Start_Btn_Activity home = open(Start_Btn_Activity.class, null);
        // A failed load leaves the grid empty and the screen open.
        assertEquals(0, Screens.awaitApps(home).getAdapter().getItemCount());
        assertFalse(home.isFinishing());

        // The served list is read from ads_api/getads under the folder that the server is given.
        File getads = new File(folder.newFolder("ads_api"), "getads");
        // The third entry lacks package_name. The grid keeps One and Two, which come before it,
        // and drops Four, which comes after it, so the count is 2 with Two at position 1.
        Files.write(getads.toPath(), ("{\"data\": [{\"app_name\": \"One\", \"image_name\": \"1.png\", \"package_name\": \"a.one\"},"
                + " {\"app_name\": \"Two\", \"image_name\": \"2.png\", \"package_name\": \"a.two\"},"
                + " {\"app_name\": \"Three\", \"image_name\": \"3.png\"},"
                + " {\"app_name\": \"Four\", \"image_name\": \"4.png\", \"package_name\": \"a.four\"}]}").getBytes(StandardCharsets.UTF_8));
        // home() starts a second server on the now-filled folder and sets the field that
        // stopServer needs.
        RecyclerView grid = Screens.awaitApps(home(folder.getRoot()));
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Two", name(grid, 1));
    }

    @Test
    public void bannerContainerStaysHiddenWhenNoAdFills() throws Exception {
        // With no ad filled, the container that holds the AdView as its first child stays GONE.
        ViewGroup banner = (ViewGroup) home(folder.getRoot()).findViewById(R.id.adView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void shareSendsTheShareTextThroughAChooser() throws Exception {
        Start_Btn_Activity home = home(folder.getRoot());
        // Share wraps a plain-text ACTION_SEND in a chooser, and the sent text must carry the
        // app's store link.
        click(home, R.id.share_main);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.talsavel.fakeid.maker"));
    }

    @Test
    public void rateOpensTheAppsMarketPage() throws Exception {
        Start_Btn_Activity home = home(folder.getRoot());
        click(home, R.id.rate_main);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.talsavel.fakeid.maker"), rate.getData());
    }

    @Test
    public void createOpensTheCardChoiceWhoseButtonsOpenTheFiveFillScreens() throws Exception {
        Start_Btn_Activity home = home(folder.getRoot());
        click(home, R.id.create_card);
        // Create opens Main_Activity, the card choice, and next() hands back that opened screen
        // for the button checks.
        Main_Activity main = next(home, Main_Activity.class);
        // buttons[i] must open screens[i], so the two arrays are kept in the same order.
        int[] buttons = {R.id.aadhar_btn, R.id.pan_btn, R.id.school_btn, R.id.driving_btn, R.id.voter_btn};
        Class<?>[] screens = {Aadhar_Detail_Fill_Activity.class, Pan_Detail_Fill_Activity.class,
                School_Detail_Fill_Activity.class, Drive_Detail_Fill_Activity.class, Voter_Detail_Fill_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            // next() takes each start off the shadow's list, so the following turn sees only the
            // start caused by its own button.
            next(main, screens[i].asSubclass(android.app.Activity.class));
        }
        // The back button starts a fresh home screen and finishes the card choice.
        click(main, R.id.list_back_main);
        assertEquals(Start_Btn_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
