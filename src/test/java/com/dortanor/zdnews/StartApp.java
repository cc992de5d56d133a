/*
 * Follows the app's own start-up chain from its launcher activity. It picks the entry through the
 * package manager, launches it, then keeps launching each activity the app starts until six
 * seconds pass with no new start. It then reports the last screen's class, texts and a screenshot.
 * It reads Robolectric's queue of started intents directly rather than through takeStarted.
 */
package com.dortanor.zdnews;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.junit.Test;

import java.io.File;
import java.util.List;

/**
 * The start command (start.sh): launches the manifest's launcher entry (the first one, or the one whose
 * class name ends with -Dstart.activity), lets the app's own flow run, prints the screen and saves
 * target/screen.png. Run only through start.sh, not by `mvn test`.
 */
public class StartApp extends AppDriver {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName()), 0);
        String wanted = System.getProperty("start.activity", "");
        String name = null;
        for (ResolveInfo info : launchers) {
            // Keeps the first entry unless a later one ends with start.activity. For example,
            // entries SplashActivity and MainActivity with start.activity=MainActivity pick
            // MainActivity and stop the loop. With no entries, name stays null and Class.forName
            // below throws.
            if (name == null || (!wanted.isEmpty() && info.activityInfo.name.endsWith(wanted))) {
                name = info.activityInfo.name;
                if (!wanted.isEmpty() && name.endsWith(wanted)) break;
            }
        }
        System.out.println("[start] backend stand-in at " + server.url() + ", launcher " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // An ACTION_MAIN intent aimed at the chosen class, as the system launcher would send it.
        Activity current = launch(type, new Intent(Intent.ACTION_MAIN).setClassName(context, name));
        long quietSince = System.currentTimeMillis();
        // The window restarts after every followed activity, so the loop ends only after six quiet
        // seconds. Each settle lets 300 ms of background work and timers run.
        while (System.currentTimeMillis() - quietSince < 6000) {
            settle(300);
            // Only one started intent is taken per pass; further ones wait for the next pass. An
            // intent without a component is taken from the queue and dropped.
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Activity next = launch((Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started);
                System.out.println("[start] " + current.getClass().getSimpleName() + " -> " + next.getClass().getSimpleName());
                current = next;
                quietSince = System.currentTimeMillis();
            }
        }
        System.out.println("[start] screen: " + current.getClass().getName());
        System.out.println("[start] texts: " + visibleTexts(current));
        // The path is relative to the working directory.
        File png = new File("target/screen.png");
        screenshot(current, png);
        System.out.println("[start] screenshot: " + png.getAbsolutePath());
    }
}
