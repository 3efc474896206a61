/*
 * Runs the app from its launcher entry the way a device would, then records the resulting screen.
 * The test resolves the MAIN/LAUNCHER activity through the package manager instead of naming it,
 * builds it with the launch intent, and follows the intent it starts. Native graphics mode makes
 * the final draw produce real pixels for the PNG, and collectTexts walks the view tree to print
 * the visible text.
 */
package com.sollelin.carlife.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollelin.carlife.store.activity.LoginActivity;
import com.sollelin.carlife.store.db.biz.StoreTypeDao;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part (the README's start command): starts the stand-in backend, launches the manifest's
 * MAIN/LAUNCHER activity, follows it to the screen it opens, prints that screen's texts and saves a
 * PNG of it under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void startsFromTheLauncherActivity() throws Exception {
        // State is reset and the server fetched before any activity is built, since the start
        // activity's data sync talks to it.
        TestUtil.resetAppState();
        TestUtil.server();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one launcher activity is expected; finding more or none fails the test here.
        assertEquals(1, launchers.size());
        // The class name from the manifest entry is loaded and must be an Activity subclass.
        Class<? extends Activity> start = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);

        Activity logo = Robolectric.buildActivity(start, launch).setup().get();
        assertTrue(logo.isFinishing());
        // No session yet: the start activity opens the login screen, and its data sync fills the store types.
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The store-type table is polled for up to 10000 ms. An exception while querying counts as
        // not filled yet.
        assertTrue(TestUtil.waitFor(() -> {
            try {
                return !StoreTypeDao.getInstance(context).queryListAll().isEmpty();
            } catch (Exception e) {
                return false;
            }
        }, 10000));

        Activity screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Texts are collected from the decor view, so the whole window is included and not just
        // the content layout.
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + screen.getClass().getSimpleName() + ":" + texts);

        int w = 480, h = 800;
        // Measuring and laying out at a fixed 480 x 800 with EXACTLY specs gives the draw a
        // defined size that matches the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // The output directory may not exist yet, and mkdirs creates it.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress returns false when the PNG could not be written, which fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are appended, each one as [text].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
