/*
 * Walks the app from the manifest's launcher screen to the home screen, with an AppsServer serving
 * AppsServer.DATA, and prints each screen's texts. It ends by drawing the home screen's whole
 * window into a PNG. The launcher class is never named: it comes from the launch intent, so the
 * walk follows whatever the manifest declares.
 */
package com.talsavel.fakeid.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appsserver.AppsServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not one of the tests (`mvn -B -ntp test -Dtest=Launch`): the launcher activity of the manifest under
 * Robolectric, then the screen that it opens, with the apps-server stand-in behind the grid. Prints each screen with
 * its texts and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        HttpServer server = AppsServer.start(AppsServer.DATA);
        // Resolves the manifest's launcher activity, so the walk starts where the system would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName turns the resolved component name into the activity class, which is built
        // with the same launch intent.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        print(splash);
        // Fifteen seconds of looper time lets the splash's delayed start of the home screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        Start_Btn_Activity home = Screens.next(splash, Start_Btn_Activity.class);
        final RecyclerView grid = Screens.awaitApps(home);
        Screens.await(() -> Screens.logosShown(grid));
        print(home);

        // A further second of looper time lets posted layout and drawing work run before the
        // window is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. PNG is lossless, so the quality of 100
        // has no effect.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, which must already hold a target folder.
        FileOutputStream png = new FileOutputStream("target/home.png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        System.out.println("home screen written to target/home.png");
        server.stop(0);
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
        print(screen.getWindow().getDecorView());
    }

    /**
     * Depth first, this prints every non-empty TextView, including buttons and edit fields, since
     * they extend TextView.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
