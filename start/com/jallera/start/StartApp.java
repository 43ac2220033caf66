/*
 * Starts the stub server from -Ddata, defaulting to stubs/server/data, points AppConfig's base URL
 * and YouTube prefix at it, and stops it in finally. The screen name is turned into a resource id
 * at run time. If the drawer action started another activity, that activity is built from the
 * recorded intent and becomes the one captured. settle() follows each step so network replies are
 * handled. Native graphics mode makes the bitmap hold real pixels, and printTexts walks the view
 * tree depth-first.
 */
package com.jallera.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallera.myvideostatus.MainActivity;
import com.jallera.myvideostatus.server.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start: runs the launcher activity in Robolectric, its host here, against the stub server,
 * picks the drawer item named by -Dscreen (its id, e.g. nav_text_status) and follows the screen it
 * opens, then saves a screenshot to -Dshot (default target/screen.png) and prints the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0, new File(System.getProperty("data", "stubs/server/data")));
        AppConfig.baseUrl = server.baseUrl();
        AppConfig.youTubeUrlPrefix = server.baseUrl() + "watch?v=";
        try {
            Activity activity = Robolectric.setupActivity(MainActivity.class);
            settle();
            String screen = System.getProperty("screen", "");
            // With no -Dscreen the launcher itself is captured.
            if (!screen.isEmpty()) {
                // getIdentifier looks the name up among the app's id resources and returns 0 for
                // an unknown name.
                int id = activity.getResources().getIdentifier(screen, "id", activity.getPackageName());
                NavigationView drawer = activity.findViewById(activity.getResources()
                        .getIdentifier("nav_view", "id", activity.getPackageName()));
                drawer.getMenu().performIdentifierAction(id, 0);
                settle();
                // A drawer item may start an activity instead of swapping a fragment. Robolectric
                // only records that start, so the activity is built here by class name from the
                // same intent.
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                    settle();
                }
            }
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, which setup and settle have already
            // measured.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File shot = new File(System.getProperty("shot", "target/screen.png"));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + activity.getClass().getSimpleName() + " saved to " + shot.getAbsolutePath());
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    /** Lets the network answers come and the main looper run what they post. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 50 ms looper time plus 50 ms real sleep give replies about 1.5 s to
        // arrive and be handled.
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        // A view with no visible area is skipped together with all its children.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped; the others print in depth-first order, each indented by two
        // spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
