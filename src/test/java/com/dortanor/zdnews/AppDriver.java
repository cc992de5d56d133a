package com.dortanor.zdnews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app under Robolectric against the backend stand-in: starts the stand-in before the app is
 * created (zd.server points the app at it), launches activities, follows the ones the app starts, waits
 * for network answers and reads what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public abstract class AppDriver {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("zd.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** ARouter and FileProvider keep the first Application's state in statics; each test has a new one. */
    @Before
    public void resetRouter() throws Exception {
        for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field f = c.getDeclaredField("hasInit");
            f.setAccessible(true);
            f.set(null, false);
        }
        ARouter.init(RuntimeEnvironment.getApplication());
        // FileProvider keeps the first test's folders; each test has new ones.
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Idles the main looper while background answers arrive, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // The main looper's clock moves with real time, so delayed posts run too.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Lets background work and timers run for the given real time. */
    public static void settle(long ms) {
        waitFor(() -> false, ms);
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Activities started in this test and not yet taken, oldest first. */
    private static final List<Intent> startedIntents = new ArrayList<>();

    @Before
    public void forgetStarted() {
        startedIntents.clear();
    }

    /**
     * Takes the first activity of the given class that was started (by a screen, or through the Application as
     * ARouter starts them) and not taken yet; null when there is none. Robolectric keeps one list, newest last.
     */
    public static Intent takeStarted(Class<? extends Activity> type) {
        List<Intent> newest = new ArrayList<>();
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) newest.add(0, i);
        startedIntents.addAll(newest);
        for (Intent i : startedIntents) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                startedIntents.remove(i);
                return i;
            }
        }
        return null;
    }

    /** Waits until an activity of the given class is started and takes its intent. */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        assertTrue(type.getSimpleName() + " started", waitFor(() -> (found[0] = takeStarted(type)) != null, 10000));
        return found[0];
    }

    /** Waits until an activity of the given class is started, then starts it. */
    public static <T extends Activity> T follow(Class<T> type) {
        return launch(type, started(type));
    }

    /** Texts of the visible views of the activity and of the dialog shown on top of it. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /**
     * Text of the latest toast. A request left over from an earlier test class, whose stand-in has
     * stopped since, may still toast its connection failure: such toasts are passed over.
     */
    public static String lastToast() {
        List<String> toasts = shownToasts();
        for (int i = toasts.size() - 1; i >= 0; i--) {
            if (!String.valueOf(toasts.get(i)).startsWith("Failed to connect")) return toasts.get(i);
        }
        return null;
    }

    /** Texts of every toast shown in this test (blankj ToastUtils shows them in a custom view). */
    public static List<String> shownToasts() {
        List<String> texts = new ArrayList<>();
        for (android.widget.Toast toast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            List<String> parts = new ArrayList<>();
            if (toast.getView() != null) collect(toast.getView(), parts);
            if (parts.isEmpty()) {
                try {
                    Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
                    text.setAccessible(true);
                    parts.add(String.valueOf(text.get(Shadows.shadowOf(toast))));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            texts.add(String.join("", parts));
        }
        return texts;
    }

    /** Draws the activity's window (and a showing dialog over it) into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
