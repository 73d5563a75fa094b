/*
 * Gathers the user steps that the screen tests share: opening screens, following started intents,
 * clicking, typing, picking dates and photos, signing, and checking that a card saves and shares.
 * Almost every step ends with a short idle of the main looper, so that the work a click posts has
 * run before the next check. The photo, signature and picker steps answer the app's starts for
 * result by hand. They build or open the started screen and pass its result back through
 * receiveResult, as the system would.
 */
package com.talsavel.fakeid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.janmuller.android.simplecropimage.CropImage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The steps that a user takes on several screens, through the app's own classes. */
final class Screens {

    private Screens() {
    }

    static void idle() {
        // 100 ms of looper time runs the messages that a step posted without skipping far ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // views are laid out.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the activity started last, as the system would, and checks that it is of that class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        // Compares class names, since the intent names its target only by component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Runs the main looper, with time for background threads, until done holds (20 s at most). */
    static void await(BooleanSupplier done) {
        // After 20 s it returns without failing, and the assertion that follows then reports what
        // never arrived.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(10);
        }
    }

    /** Waits until GetApps has ended and the home screen's grid shows what it found. */
    static RecyclerView awaitApps(final Start_Btn_Activity home) {
        // AsyncTask marks itself FINISHED only after onPostExecute has run on the main thread, so
        // the list has reached the adapter by then. The extra idle lets the grid lay out the new
        // rows.
        await(() -> ((AsyncTask<?, ?, ?>) home.getApps).getStatus() == AsyncTask.Status.FINISHED);
        idle();
        return (RecyclerView) home.findViewById(R.id.recycler_view_apps);
    }

    static boolean logosShown(RecyclerView grid) {
        // Checks only the rows that are laid out, so an empty grid counts as shown.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.apps_img)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    static void click(Activity activity, int id) {
        // performClick runs the listener at once, and the idle then runs whatever it posted.
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** A wide picture, in colours that a crop to the middle keeps apart from its sides. */
    static Bitmap widePicture() {
        // A 90 by 30 blue picture whose middle third, x 30 to 59, is red, making a red 30 by 30
        // square in the centre.
        Bitmap picture = Bitmap.createBitmap(90, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        for (int x = 30; x < 60; x++) {
            for (int y = 0; y < 30; y++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        return picture;
    }

    /** Checks that the image view shows the middle of widePicture(): red, not the blue sides. */
    static void assertPhoto(Activity activity, int id) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
        // The thresholds allow for the colour blending that scaling and compression add at the
        // centre pixel.
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.red(middle) > 200 && Color.blue(middle) < 60);
    }

    /** Whether the picture holds a dark pixel, as text or a stroke on a light ground does. */
    static boolean hasDark(Bitmap picture) {
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int pixel = picture.getPixel(x, y);
                // The sum ranges from 0 to 765, and below 150 counts as dark: black's 0 passes,
                // while pure red's 255 does not.
                if (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 150) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The last start for a result, taken off the list of started screens too. */
    static ShadowActivity.IntentForResult forResult(Activity activity) {
        // A start for result is recorded on both lists, so the plain entry is dropped, or a later
        // next() would find it.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Taps the photo view, picks a wide picture from the gallery and lets CropImage crop it. */
    static void pickPhoto(Activity activity, int photoId) {
        click(activity, photoId);
        ShadowActivity.IntentForResult pick = forResult(activity);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The URI is only a key: the content resolver's shadow returns the registered PNG bytes
        // for it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        widePicture().compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with the picked URI makes the screen start CropImage for result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = forResult(activity);
        assertNotNull("CropImage was not started", crop);
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        // Only create() runs, and the result code and intent that CropImage set by then go back to
        // the screen.
        Activity cropImage = Robolectric.buildActivity(CropImage.class, crop.intent).create().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropImage).getResultCode(), shadowOf(cropImage).getResultIntent());
        idle();
    }

    /** Taps a date field and sets the date in the picker that it shows. */
    static void setDate(Activity activity, int fieldId, int year, int month, int day) {
        click(activity, fieldId);
        // Runs pending fragment transactions, so a picker shown through a fragment exists before
        // the latest dialog is read.
        activity.getFragmentManager().executePendingTransactions();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month counts from 0, as in DatePickerDialog.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the signature box, draws a stroke on the pad and taps Done. */
    static void sign(Activity activity, int boxId) {
        click(activity, boxId);
        ShadowActivity.IntentForResult pad = forResult(activity);
        assertEquals(Make_Signature_Activity.class.getName(), pad.intent.getComponent().getClassName());
        // The pad is opened with the screen's own start intent, so it sees what the screen sent.
        Make_Signature_Activity signature = open(Make_Signature_Activity.class, pad.intent);
        draw(signature.findViewById(R.id.signature));
        click(signature, R.id.done_sign);
        // The pad's result goes back to the screen through the intent that started it.
        shadowOf(activity).receiveResult(pad.intent, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        idle();
    }

    static void draw(View pad) {
        // A stroke from (20, 20) to (220, 120): twenty moves 10 ms apart, each 10 px right and 5
        // px down, then the lift at 300 ms.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 20; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, 20 + 10 * i, 20 + 5 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 220, 120, 0));
    }

    /**
     * Save and share of a view screen: each writes a JPEG of the card that decodes, and a save that
     * can't write tells of no success.
     */
    static void assertSavesAndShares(Activity activity, int cardId, int downloadId, int shareId) throws IOException {
        // A plain file is created where the save folder goes, so saving can't make the folder. No
        // toast and no broadcast may follow.
        File folder = new File(Environment.getExternalStorageDirectory(), "Fake ID Maker");
        assertTrue(folder.createNewFile());
        int toasts = ShadowToast.shownToastCount();
        click(activity, downloadId);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        // Removing the file lets the second save create the folder.
        assertTrue(folder.delete());

        View card = activity.findViewById(cardId);
        click(activity, downloadId);
        assertToast("Download Successfully");
        // The saved file must be named like "Fake ID Maker" followed by digits and ".jpeg".
        File saved = newest(folder);
        assertTrue(saved.getName().matches("Fake ID Maker\\d+\\.jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG matches the card view's size and holds dark text.
        assertEquals(card.getWidth(), jpeg.getWidth());
        assertEquals(card.getHeight(), jpeg.getHeight());
        assertTrue("the card's text is missing", hasDark(jpeg));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast carries the saved file's URI.
        assertEquals(Uri.fromFile(saved), broadcasts.get(broadcasts.size() - 1).getData());

        // FileProvider keeps its roots in a static cache, which outlives the test's own external storage
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        click(activity, shareId);
        // Share must announce itself with a toast, then start a chooser wrapping an image
        // ACTION_SEND.
        assertToast("Share Image");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("Fake ID Maker Create By : https://play.google.com/store/apps/details?id=com.talsavel.fakeid.maker",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Receiving apps read the shared file through the content URI that they are allowed to read
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The shared URI's last segment names the newest saved file, and the resolver must open it
        // as an image.
        assertEquals(newest(folder).getName(), stream.getLastPathSegment());
        assertNotNull(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream)));
    }

    private static File newest(File folder) {
        // Picks the greatest file name by String.compareTo, not the latest modification time, and
        // gives null for an empty folder.
        File newest = null;
        for (File file : folder.listFiles()) {
            if (newest == null || file.getName().compareTo(newest.getName()) > 0) {
                newest = file;
            }
        }
        return newest;
    }
}
