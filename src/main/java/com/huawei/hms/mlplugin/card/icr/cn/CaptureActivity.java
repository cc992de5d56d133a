/*
 * Runs a full-screen landscape camera screen that shows a live preview under a viewfinder overlay
 * and reports each scan outcome to the shared MLCnIcrCapture singleton. The camera opens only once
 * the preview surface exists: onResume opens it at once if surfaceReady is set, otherwise
 * surfaceCreated does it. openCamera then starts or restarts a CaptureHandler. When the camera
 * reports its preview size, postPreviewSize resizes the frame layout to cover the screen,
 * publishes that size through a static latch for getPreviewSize, and starts a thread that keeps
 * the viewfinder matched to the screen. Back, success and failure each set a status on the capture
 * object before firing its callback.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.hms.ml.camera.CameraConfig;
import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlplugin.card.icr.cn.utils.ScreenUtils;
import com.huawei.hms.mlplugin.card.icr.cn.view.ViewfinderView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public final class CaptureActivity extends Activity implements SurfaceHolder.Callback, CameraManager.CameraSizeListener {
    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Released by postPreviewSize. Being static with a count of one, it never resets, so after the
     * first countDown every later await returns at once, even for later instances of this
     * activity. A caller on the UI thread must not await it before the size is posted, because the
     * countdown itself runs in a runnable posted to that thread.
     */
    private static final CountDownLatch previewReady = new CountDownLatch(1);
    /**
     * Layout size computed by postPreviewSize on the UI thread and written before the latch is
     * released, so a thread returning from await sees it.
     */
    private static Point previewSize;

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether to open
     * the camera now or wait for the surface callback.
     */
    private boolean surfaceReady = false;

    private FrameLayout frameLayout;
    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    private CameraManager cameraManager;
    private MLCnIcrCapture capture;

    private CaptureHandler captureHandler;
    private MonitorThread monitorThread;

    private TimerTask tipResetTask;
    /**
     * While true, showTip ignores new failures, so the current tip stays up and its two-second
     * reset timer is not pushed back.
     */
    private boolean tipShowing;
    private Timer tipTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set full screen
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // getTotalMemory returns MiB. Devices under 1500 MiB ask for a 960x540 preview, others for
        // 1920x1080.
        if (getTotalMemory() < 1500) {
            CameraConfig cameraConfig = new CameraConfig.Factory().setCameraExpectSize(new Point(960, 540)).setRecordingHint(false).create();
            cameraManager = new CameraManager(getApplicationContext(), cameraConfig);
        } else {
            CameraConfig cameraConfig = new CameraConfig.Factory().setCameraExpectSize(new Point(1920, 1080)).setRecordingHint(false).create();
            cameraManager = new CameraManager(getApplicationContext(), cameraConfig);
        }

        // The layout must be set before bindViews looks up its views, and cameraManager must exist
        // before setupViewfinder passes it to the ViewfinderView.
        setContentView(R.layout.mlkit_icr_idcardpreview);

        bindViews();
        setupViewfinder();
        // Registers this activity so the camera reports its chosen size through postPreviewSize.
        cameraManager.setCameraSizeListener(this);
        capture = MLCnIcrCapture.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // On the first resume the surface usually does not exist yet, so the callback is
        // registered and surfaceCreated opens the camera. If the surface survived a pause, the
        // camera is reopened directly.
        if (surfaceReady) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the camera is paused here; the handler keeps existing and openCamera restarts it on
        // the next resume.
        cameraManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // The handler is stopped before the camera is destroyed. hasActivity is cleared so
        // MLCnIcrCapture.capture can launch a new screen, and the tip timer is cancelled so no
        // pending task touches the views afterwards.
        if (captureHandler != null) {
            captureHandler.stop();
            captureHandler = null;
        }
        capture.setHasActivity(false);

        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }

        cameraManager.onDestroy();
        cameraManager = null;
        super.onDestroy();

        // The monitor thread is only created on Lollipop and later, so it is only stopped there.
        // stopRunning just ends the loop after its current sleep.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (monitorThread != null) {
                monitorThread.stopRunning();
                monitorThread = null;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Ensures the camera is opened once per surface lifetime even if the callback repeats.
        if (!surfaceReady) {
            surfaceReady = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for surfaceCreated instead of opening the camera on a dead
        // surface.
        surfaceReady = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        final Point screenSize = ScreenUtils.getDisplaySize(CaptureActivity.this);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // Only a completed tap counts. A tap in the top-right corner is rejected and returns
            // false; every other tap goes to the handler.
            case MotionEvent.ACTION_UP:
                if (!isTouchInValidArea(touchX, touchY, screenSize)) {
                    return false;
                }
                if (captureHandler != null) {
                    captureHandler.handleTouch();
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Polls every 50 ms on a background thread and holds the activity weakly, so the loop does not
     * keep a finished activity alive. It posts a refresh to the UI thread only when the viewfinder
     * size differs from the target size.
     */
    private static final class MonitorThread extends Thread {
        /**
         * Volatile so that a stopRunning call from the UI thread is seen by the polling loop.
         */
        private volatile boolean running = true;
        private WeakReference<CaptureActivity> activityRef;

        public MonitorThread(CaptureActivity captureActivity){
            activityRef = new WeakReference<>(captureActivity);
        }

        @Override
        public void run() {
            while (running) {
                syncViewfinderSize();
                try {
                    sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt is only logged and the loop continues; only stopRunning ends
                    // it.
                    SmartLog.e("UIMonitorThread", "InterruptedException e = " + e.getMessage());
                }
            }
        }

        public void stopRunning() {
            running = false;
        }

        private void syncViewfinderSize() {
            CaptureActivity activity = activityRef.get();
            // If the activity is gone or destroyed, the thread skips this pass but keeps looping
            // until stopRunning.
            if (activity == null || activity.isDestroyed()){
                return;
            }
            ViewfinderView viewfinderView = activity.viewfinderView;
            Point screenSize = ScreenUtils.getViewfinderSize(activity);
            int viewfinderWidth = viewfinderView.getWidth();
            int viewfinderHeight = viewfinderView.getHeight();
            if (viewfinderWidth == screenSize.x && viewfinderHeight == screenSize.y){
                return;
            }
            // The sizes are compared off the UI thread, but the view is refreshed only on the UI
            // thread.
            activity.runOnUiThread(new ViewRefreshTask(viewfinderView, screenSize));
        }
    }

    /**
     * Carries the viewfinder and its target size to the UI thread for a single refresh.
     */
    private static final class ViewRefreshTask implements Runnable{
        ViewfinderView viewfinderView;
        Point size;
        public ViewRefreshTask(ViewfinderView viewfinderView, Point size){
            this.viewfinderView = viewfinderView;
            this.size = size;
        }
        @Override
        public void run() {
            SmartLog.w(TAG, "start to refresh view");
            viewfinderView.refresh(size);
            SmartLog.w(TAG, "refresh view end");
        }
    }

    /**
     * Rejects only the top-right corner, where x is past 80% of the width and y is in the top
     * quarter. For a 1000x400 screen, a tap at (900, 50) gives false and a tap at (900, 150) gives
     * true.
     */
    private boolean isTouchInValidArea(float x, float y, Point screenSize) {

        if (x > 8.00f * screenSize.x / 10) {
            if (y < screenSize.y / 4.00f) {
                return false;
            }
        }
        return true;
    }

    private long getTotalMemory(){

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);

        // totalMem is in bytes, so dividing twice by 1024 gives MiB; for example, 2147483648 bytes
        // gives 2048.
        return memoryInfo.totalMem / 1024 / 1024;
    }


    /**
     * Blocks the calling thread until postPreviewSize has run once, and returns null if the wait
     * is interrupted.
     */
    public static Point getPreviewSize() {
        try {
            previewReady.await();
        } catch (InterruptedException e) {
            SmartLog.i(TAG, "CaptureActivity::getAdapterSize InterruptedException occur");
            return null;
        }
        return previewSize;
    }

//----------------------------------------capture related-------------------------------------------
    @Override
    public void onBackPressed() {
        // The status must be set before onCardDectected, which reads it and then resets it.
        capture.setStatus(MLCnIcrCapture.CODE_CANCEL);
        capture.onCardDectected();
        super.onBackPressed();
    }

    public void finishWithSuccess(MLCnIcrCaptureResult result) {
        // Status and result must be set before onCardDectected, which reads them and then resets
        // them; finish comes last.
        capture.setStatus(MLCnIcrCapture.CODE_SUCCESS);
        capture.setResult(result);
        capture.onCardDectected();
        finish();
    }

    public void finishWithFailure(MLCnIcrCaptureResult result) {
        // With CODE_FAIL, the capture object calls onFailure only if the result carries a card
        // bitmap.
        capture.setStatus(MLCnIcrCapture.CODE_FAIL);
        capture.setResult(result);
        capture.onCardDectected();
        finish();
    }

    public void onDecodeFailed(int retCode) {
        // The tip is shown first, then the handler is told of the failure with a decode_failed
        // message. The message is still sent when showTip returns early.
        showTip(retCode);

        if (captureHandler != null) {
            Message message = Message.obtain(captureHandler, R.id.mlkit_icr_decode_failed);
            captureHandler.sendMessage(message);
        }
    }

    private void showTip(int retCode) {
        if (tipShowing) {
            return;
        }

        // A retCode of 1 or 2 picks the back-side or front-side error text. Any other code keeps
        // the current text but still switches to the error color.
        if (retCode == 1) {
            viewfinderView.setTipText(getResources().getString(R.string.mlkit_icr_card_back_error));
        }
        if (retCode == 2) {
            viewfinderView.setTipText(getResources().getString(R.string.mlkit_icr_card_front_error));
        }

        viewfinderView.setTipColor(getResources().getColor(R.color.mlkit_icr_tips_error_color));

        // Any earlier timer and task are cancelled before a new Timer is created, since a
        // cancelled Timer cannot schedule again.
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
        if (tipResetTask != null) {
            tipResetTask.cancel();
            tipResetTask = null;
        }

        // Runs on the timer's thread, so it hops to the UI thread. There it restores the front or
        // back hint chosen by the configured side and clears tipShowing.
        tipResetTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MLCnIcrCapture.getInstance().isFront()) {
                            viewfinderView.setTipText(getResources().getString(R.string.mlkit_icr_card_front_tips));
                            viewfinderView.setTipColor(getResources().getColor(R.color.mlkit_icr_tips_color));
                        } else {
                            viewfinderView.setTipText(getResources().getString(R.string.mlkit_icr_card_back_tips));
                            viewfinderView.setTipColor(getResources().getColor(R.color.mlkit_icr_tips_color));
                        }
                        tipShowing = false;
                    }
                });
            }
        };

        tipTimer = new Timer();
        tipTimer.schedule(tipResetTask, 2000);

        tipShowing = true;
    }

//---------------------------------------private menthod--------------------------------------------

    private void bindViews() {
        frameLayout = findViewById(R.id.fl_id);
        surfaceView = findViewById(R.id.IDpreview_view);
    }

    private void setupViewfinder() {
        viewfinderView = new ViewfinderView(this, cameraManager);
        viewfinderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(viewfinderView);
    }

    /**
     * initCamera must succeed before preSetCameraCallback. On an IOException the method returns
     * without starting a handler, and no scanning runs until the next open.
     */
    private void openCamera(SurfaceHolder surfaceHolder) {
        try {
            cameraManager.initCamera(surfaceHolder);
            cameraManager.preSetCameraCallback();
        } catch (IOException ioe) {
            SmartLog.e(TAG, "initCamera occur IOException");
            return;
        }

        // The first successful open creates and starts the handler; later opens, such as after a
        // pause, restart the same handler.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, cameraManager);
            captureHandler.start();
        } else {
            captureHandler.restart();
        }
    }

    /**
     * Called by CameraManager. The layout work is posted to viewfinderView so it runs on the UI
     * thread; it is skipped if the views are not bound yet.
     */
    @Override
    public void postPreviewSize(final Point size) {
        if (viewfinderView == null || frameLayout == null) {
            SmartLog.w(TAG, "postPreviewSize view not ready");
            return;
        }
        viewfinderView.post(new Runnable() {
            @Override
            public void run() {
                int fixWidth = 0;
                int fixHeight = 0;
                Point screenSize = ScreenUtils.getScreenSize(CaptureActivity.this);
                int previewWidth = size.x;
                int previewHeight = size.y;

                SmartLog.d(TAG, "ScreenSize = " + screenSize.x + " x " + screenSize.y);
                SmartLog.d(TAG, "PreviewSize = " + previewWidth + " x " + previewHeight);

                float screenRatio = screenSize.x * 1.0f / screenSize.y;
                float previewRatio = 0.0f;

                // In portrait the preview ratio is taken as height over width, so the preview
                // dimensions are used swapped against the screen.
                boolean isLand = ScreenUtils.isLandscape(CaptureActivity.this);
                if (isLand) {
                    previewRatio = previewWidth * 1.0f / previewHeight;
                } else {
                    previewRatio = previewHeight * 1.0f / previewWidth;
                }

                // The layout is scaled to cover the screen, keeping the preview ratio and
                // overflowing on one axis. For example, a 2340x1080 landscape screen has ratio
                // 2.1667 and a 1920x1080 preview has ratio 1.7778, so the width stays 2340 and the
                // height becomes 2340 / 1.7778 = 1316.
                if (screenRatio > previewRatio) {
                    fixWidth = screenSize.x;
                    fixHeight = (int) (screenSize.x / previewRatio);
                } else if (screenRatio < previewRatio) {
                    fixHeight = screenSize.y;
                    fixWidth = (int) (screenSize.y * previewRatio);
                } else {
                    fixWidth = screenSize.x;
                    fixHeight = screenSize.y;
                }
                SmartLog.d(TAG, "postPreviewSize fixWidth: " + fixWidth);
                SmartLog.d(TAG, "postPreviewSize fixHeight: " + fixHeight);

                ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
                params.width = fixWidth;
                params.height = fixHeight;
                frameLayout.setLayoutParams(params);

                // The size is stored before countDown so that a thread waking in getPreviewSize
                // reads the new value.
                CaptureActivity.previewSize = new Point(fixWidth, fixHeight);
                CaptureActivity.previewReady.countDown();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only one monitor thread is created per activity, even if the camera reports
                    // its size again.
                    if (monitorThread == null) {
                        monitorThread = new MonitorThread(CaptureActivity.this);
                        monitorThread.start();
                    }
                } else {
                    SmartLog.w(TAG, "postPreviewSize SDK version: " + Build.VERSION.SDK_INT);
                }
            }
        });
    }
}
