/*
 * Sends a connectivity broadcast, redirects the search hosts and ApiConfig.baseUrl to
 * NodeApi.base(), and builds the activity named by the package's launch intent. It follows at most
 * one activity hand-off, then prints the shown activity, its fragments and its visible texts, and
 * draws the window into target/screenshot.png. Nothing is asserted, so the test fails only if a
 * step throws. collectTexts supplies the text list by walking the view tree.
 */
package com.gardano.mymusicappseven;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nodeapi.server.NodeApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.config.ApiConfig;
import app.search.SearchFragment;
import app.search.archive.ArchiveSearch;
import app.search.ccmixter.CcmixterSearch;

/**
 * The start command: runs the app in its host, Robolectric, as a device would start it, and
 * reports what shows. Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The system's "connected" broadcast: the app starts its local API server on it.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        // The public hosts point at the stand-in server.
        ArchiveSearch.host = NodeApi.base();
        CcmixterSearch.host = NodeApi.base();
        SearchFragment.suggestHost = NodeApi.base();
        ApiConfig.baseUrl = NodeApi.base() + "/stream?id=";
        System.out.println("Stand-in server: " + NodeApi.base());

        // The activity class is read from the package's launch intent rather than named, so the
        // test follows whatever the manifest declares as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launched: " + activity.getClass().getSimpleName());
        // Advances the looper in 100 ms steps, at most 100 times or 10 seconds of looper time,
        // until the launched activity has started another one, as a splash screen does when it
        // hands off.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // A start made through the application context is recorded on the application's shadow,
        // not the activity's, so that is checked when the activity shows none.
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        // Only one hand-off is followed. The next activity is built with the intent that started
        // it, so its extras reach it.
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Two seconds of looper time let delayed work in the shown activity run before its state
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("Showing: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("Fragment: " + f.getClass().getSimpleName());
            }
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Texts on screen:" + texts);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured with EXACTLY specs at the display size and laid out before
        // drawing, since an unmeasured view draws nothing. NATIVE graphics mode is what makes draw
        // produce real pixels in the ARGB_8888 bitmap. PNG is lossless, so the quality argument
        // 100 has no effect.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and is printed in absolute form so the
        // file can be found after the run.
        File png = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * Walks the tree depth-first in child order and appends every non-empty TextView text on its
     * own indented line; buttons and edit fields count too, since they extend TextView. A view
     * that is not VISIBLE is skipped with its whole subtree, so texts inside a GONE container
     * never show even when the texts themselves are visible.
     */
    static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
