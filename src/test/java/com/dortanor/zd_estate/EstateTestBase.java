/*
 * Prepares each estate test and supplies the device pieces those screens reach: a media store
 * provider, a camera that answers photo requests, picker handling and polling assertions.
 * loginAndReset runs before each test. It reloads the door data, clears preferences and the cached
 * door record, logs in the first seed user, and registers the media provider and permissions.
 * Screens are driven through click, type and pick, which look inside the shown step first.
 * takePhoto writes a JPEG to the file behind the screen's output uri, found through fileOf, then
 * waits for the compression dialog to close. The assert helpers poll for up to 10 seconds through
 * waitFor.
 */
package com.dortanor.zd_estate;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_estate.ui.fragment.CommunityFragment;
import com.dortanor.zdnews.AppDriver;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.EstateApi;
import stubserver.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Shared steps of the estate tests: a logged-in seed user, fresh door data, the camera and the pickers. */
public abstract class EstateTestBase extends AppDriver {

    /** The device's media store: each inserted image is a file in the app's cache folder. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Shared by the provider and fileOf; a uri's id is its file's position in this list.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The name uses the size before adding, so the first insert gives media0.jpg with id
            // 0; no file is created here, because takePhoto writes it.
            files.add(new File(getContext().getCacheDir(), "media" + files.size() + ".jpg"));
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row whose DATA column holds the path stored for the uri's id.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri)).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * The first seed user, logged in again before each test.
     */
    protected Store.User user;

    @Before
    public void loginAndReset() {
        // Replaces the door data with that of a newly loaded store, so changes made by an earlier
        // test are gone.
        server.store.estate = Store.load().estate;
        // Clearing preferences and the cached door record means a test has door info only if it
        // calls doorPerson.
        SPUtils.getInstance().clear();
        CommonConfig.getInstance().setIotEntity(null);
        user = server.store.users.get(0);
        login(user);
        // Registered under the real media store authority, so camera output uris resolve to
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Granted up front so the screens do not stop at a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static void login(Store.User u) {
        // Username and phone both take the user's phone; the cached door record is left as it is.
        CommonConfig.getInstance().setZdUserEntity(new Gson().fromJson("{\"token\":\"" + u.token + "\",\"memberInfo\":{\"memberId\":\""
                + u.memberId + "\",\"username\":\"" + u.phone + "\",\"phone\":\"" + u.phone + "\"}}", ZDUserEntity.class));
    }

    /** A door person bound to a house, and the app's cached door record of it. */
    protected static EstateApi.Person doorPerson(String name, String phone, String type, boolean faceAuth) {
        EstateApi.Person p = new EstateApi.Person();
        // The store's counter is incremented first, so a counter of 0 gives P00001.
        p.people_no = String.format("P%05d", ++server.store.estate.lastPeopleNo);
        p.people_name = name;
        p.people_phone = phone;
        p.people_sex = "1";
        p.people_type = type;
        p.community_no = "C001";
        p.house_nos.add("H010101");
        server.store.estate.people.add(p);
        // The door record mirrors the person and house, is stored in doorUsers keyed by phone, and
        // becomes the app's current record; a later call replaces it.
        IOTEntity iot = new IOTEntity(type, "C001", "H010101", name, p.people_no, "1", faceAuth);
        iot.setDoorSupplier("毅智创新");
        server.store.estate.doorUsers.put(phone, new Gson().toJson(iot));
        CommonConfig.getInstance().setIotEntity(iot);
        return p;
    }

    /** The view with that id in the shown step (R.id.content) if there is one, else anywhere on the screen. */
    protected static View find(Activity a, int id) {
        View content = a.findViewById(R.id.content);
        // A view in the shown step wins when the same id also exists elsewhere in the window.
        View v = content == null ? null : content.findViewById(id);
        return v != null ? v : a.getWindow().getDecorView().findViewById(id);
    }

    protected static void click(Activity a, int id) {
        View v = find(a, id);
        assertNotNull(v);
        v.performClick();
        // settle(50) follows every click before the next step is taken.
        settle(50);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) find(a, id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) find(a, id)).getText().toString();
    }

    /** Waits for the picker the click opened, chooses the item with that label and confirms. */
    protected static void pick(Activity a, int openerId, String label) {
        click(a, openerId);
        View root = a.getWindow().getDecorView();
        // The picker's finish button is looked up in the activity's own window, where the picker
        // is shown.
        assertTrue("picker for " + label, waitFor(() -> root.findViewById(R.id.tv_finish) != null, 10000));
        NumberPicker wheel = findWheel(root);
        String[] labels = wheel.getDisplayedValues();
        int index = java.util.Arrays.asList(labels).indexOf(label);
        assertTrue(label + " in " + java.util.Arrays.toString(labels), index >= 0);
        // The label's position is used as the wheel value, so the wheel's values are expected to
        // start at 0.
        wheel.setValue(index);
        root.findViewById(R.id.tv_finish).performClick();
        settle(50);
    }

    private static NumberPicker findWheel(View v) {
        // Only a shown wheel counts, so wheels that are hidden are skipped.
        if (v instanceof NumberPicker && v.isShown()) return (NumberPicker) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Children are visited from last to first, so the view drawn on top is found before
            // earlier ones.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                NumberPicker n = findWheel(g.getChildAt(i));
                if (n != null) return n;
            }
        }
        return null;
    }

    /** The camera app: writes a photo to the output the screen asked for and answers RESULT_OK. */
    protected static void takePhoto(Activity a) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(a);
        assertTrue(waitFor(() -> {
            // peek leaves the request in place, so the get below can take it once it is the camera
            // request.
            ShadowActivity.IntentForResult r = shadow.peekNextStartedActivityForResult();
            return r != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction());
        }, 10000));
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The screen names the output uri: the photo is written there and the result intent stays
        // empty.
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A single-colour 64 by 64 bitmap, saved as a JPEG at quality 90.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 150, 120));
        try (OutputStream os = new FileOutputStream(fileOf(out))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        // the screen compresses the photo in the background behind its loading dialog
        assertEventually("photo compressed", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar));
    }

    /** Waits for the community step's answers (province, city, then community) to give the community's number. */
    protected static void awaitCommunityNumber(FragmentActivity main) {
        // True once the CommunityFragment's private communityno is non-empty; false while no such
        // fragment is attached.
        assertEventually("community number", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommunityFragment) {
                    try {
                        Field no = CommunityFragment.class.getDeclaredField("communityno");
                        no.setAccessible(true);
                        return !((String) no.get(f)).isEmpty();
                    } catch (ReflectiveOperationException e) {
                        // A missing field fails the test at once instead of polling until the
                        // timeout.
                        throw new AssertionError(e);
                    }
                }
            }
            return false;
        });
    }

    /** The file behind the media store's or the app FileProvider's (res/xml/file_paths) content uri. */
    private static File fileOf(Uri uri) {
        // Media store uris map straight to MediaProvider's list by id.
        if (MediaStore.AUTHORITY.equals(uri.getAuthority())) return MediaProvider.files.get((int) ContentUris.parseId(uri));
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The first path segment names the provider root; any root other than the four known ones
        // falls back to external storage.
        String root = uri.getPathSegments().get(0);
        File dir = root.equals("external_cache") ? app.getExternalCacheDir() : root.equals("cache") ? app.getCacheDir()
                : root.equals("files") ? app.getFilesDir() : root.equals("external_files") ? app.getExternalFilesDir(null)
                : Environment.getExternalStorageDirectory();
        // Strips the leading slash, the root and the slash after it: /cache/photo/a.jpg with root
        // cache gives photo/a.jpg under the cache folder.
        return new File(dir, uri.getPath().substring(root.length() + 2));
    }

    protected static void assertToast(String text) {
        // The failure message shows the last toast seen, which tells apart a wrong toast from
        // none.
        assertTrue("toast " + text + " but was " + lastToast(), waitFor(() -> text.equals(lastToast()), 10000));
    }

    protected static void assertEventually(String what, java.util.function.BooleanSupplier condition) {
        assertTrue(what, waitFor(condition, 10000));
    }

    protected static void assertShows(Activity a, String text) {
        assertTrue(text + " in " + visibleTexts(a), waitFor(() -> visibleTexts(a).contains(text), 10000));
    }
}
