/*
 * Downloads the app's update package in the background and starts its installation.
 * startActionDownload sends an intent, and IntentService queues it and hands it to onHandleIntent
 * on its worker thread. A matching action leads to downLoadApk, which asks OkGo to fetch
 * CommonConfig.APK_URL into the configured folder and file name. FileCallback then reports
 * progress into a notification when one has been built, and on success cancels notification 101
 * and passes the file to CommonUtils.installApk.
 */
package com.dortanor.zd_common.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.utils.CommonUtils;

import java.io.File;

/**
 * desc:版本更新服务
 */

public class UpdateService extends IntentService {

    /**
     * Application context taken in onCreate and used by the download callback when installing the
     * file.
     */
    private Context mContext;
    /**
     * Progress updates need both the builder and the manager; while either is null, no progress is
     * shown.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager manager;
    private Notification nf;

    private static final String ACTION_DOWNLOAD = "com.seocoo.mall.service.action.DOWNLOAD";

    private static final String EXTRA_PARAM1 = "com.seocoo.mall.service.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.seocoo.mall.service.extra.PARAM2";

    public UpdateService() {
        super("UpdateService");
    }

    /**
     * Starts this service to download the update with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionDownload(Context context, String param1, String param2) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A null intent, or an intent with any other action, is dropped.
            if (ACTION_DOWNLOAD.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleActionDownload(param1, param2);
            }
        }
    }

    private void handleActionDownload(String param1, String param2) {
        //下载apk
        downLoadApk();
    }

    private void downLoadApk() {
        OkGo.<File>get(CommonConfig.APK_URL)
                .tag(this)
                .execute(new FileCallback(CommonConfig.DOWNLOAD_FILEPATH, CommonConfig.APK_NAME) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // the notification may not have been set up
                        if (manager != null) {
                            // Id 101 is the same one that downloadProgress posts to, so this
                            // removes the progress notification before installing.
                            manager.cancel(101);
                        }
                        CommonUtils.installApk(mContext, response.body());
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // Failures are only logged; no notification or retry follows.
                        Log.e("===>", "下载错误：" + response.message());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        long totalSize = progress.totalSize;
                        // The float division avoids integer truncation. For example, 3,000,000 of
                        // 12,000,000 bytes gives 0.25 × 100 = 25, whereas long division would give
                        // 0.
                        int percent = (int) ((float) progress.currentSize / totalSize * 100f);
                        if (builder != null && manager != null) {
                            builder.setProgress(100, percent, false);
                            manager.notify(101, builder.build());
                        }
                    }
                });
    }

    private void initNotification() {
    }
}
