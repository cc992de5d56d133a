// Stand-in for PictureSelector 2.x (not served by the registry): picking goes through the system's
// document picker; picked content is copied into the picker cache and, when asked, compressed.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }

    /** The picked files of a result delivered to onActivityResult, as set up by the last forResult. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Context context = PictureSelectionModel.appContext;
        if (data == null || context == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        String dir = PictureFileUtils.getDiskCacheDir(context);
        // Any files picked beyond the stored limit are dropped here, because the system picker
        // lets the user choose any number.
        for (int i = 0; i < uris.size() && i < PictureSelectionModel.maxSelectNum; i++) {
            LocalMedia media = new LocalMedia();
            try {
                media.setPath(copy(context, uris.get(i), dir, i));
                if (PictureSelectionModel.compress) {
                    File compressed = Luban.with(context).ignoreBy(PictureSelectionModel.minimumCompressSize)
                            .setTargetDir(dir).get(media.getPath());
                    if (!compressed.getPath().equals(media.getPath())) {
                        media.setCompressed(true);
                        media.setCompressPath(compressed.getPath());
                    }
                }
            } catch (IOException e) {
                media.setPath(uris.get(i).toString());
            }
            result.add(media);
        }
        return result;
    }

    private static String copy(Context context, Uri uri, String dir, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File out = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        }
        return out.getPath();
    }
}
