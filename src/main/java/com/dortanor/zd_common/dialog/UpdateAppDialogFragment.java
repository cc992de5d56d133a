/*
 * Drives the in-app update flow from values held in CommonConfig: it shows the version name and
 * change list, then fetches and installs the APK. A tap on the confirm button first asks for
 * storage permission. If granted, downLoadApk reuses an already-downloaded file whose MD5 matches
 * the expected one, and otherwise starts an OkGo download tagged with this fragment. The download
 * callbacks update the progress bar, check the MD5 of the new file when one is configured, and
 * hand it to CommonUtils.installApk. dismiss and onCancel both cancel requests by that tag, so a
 * closed dialog stops its download. CommonConfig.FORCE_UPDATE set to 1 makes the dialog impossible
 * to close by back press or an outside touch.
 */
package com.dortanor.zd_common.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.R;
import com.dortanor.zd_common.mvp.view.BaseDialogFragment;
import com.dortanor.zd_common.utils.CommonUtils;

import java.io.File;
import java.util.Objects;

public class UpdateAppDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The full path of the APK, made by concatenating the download directory and the file name;
     * downLoad writes to the same pair.
     */
    String Apk = CommonConfig.DOWNLOAD_FILEPATH + CommonConfig.APK_NAME;
    //View
    TextView mTvVersionName, mProgressValue, mTvList, mTvSure;
    ProgressBar mProgressBar;
    LinearLayout mLlProgress;

    public static UpdateAppDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        UpdateAppDialogFragment dialog = new UpdateAppDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Applies the cancel policy, the window size and the texts each time the dialog starts, so
     * changes to CommonConfig since the last start show up.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (CommonConfig.FORCE_UPDATE == 1) {//是否强制更新
            //强制更新，点击Dialog窗口以外的区域 Dialog不会消失
            dialog.setCanceledOnTouchOutside(false);
            //屏蔽手机返回键
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }

        Window window = dialog.getWindow();

        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(window).getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is 80% of the screen width, and its height is 1.26 times that width. For
        // example, a 1080-pixel screen gives a width of 864 and a height of (int) 1088.64, which
        // is 1088.
        int width = (int) (CommonUtils.getScreenWidth(requireContext()) * 0.8);
        int height = (int) (width * 1.26);
        window.setLayout(width, height);
        // The configured text may contain a literal backslash followed by n; it is turned into
        // real line breaks. When the text is empty, a default line is shown instead.
        if (!TextUtils.isEmpty(CommonConfig.UPDATE_POINTS)) {
            mTvList.setText(CommonConfig.UPDATE_POINTS.replace("\\n", "\n"));
        } else {
            mTvList.setText("优化APP部分功能");
        }
        mTvVersionName.setText(CommonConfig.VERSION_NAME);
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.update_app_version_dialog;
    }

    private void findView() {
        mTvSure = rootView.findViewById(R.id.tv_sure);
        mLlProgress = rootView.findViewById(R.id.ll_progress);
        mTvVersionName = rootView.findViewById(R.id.tv_version_name);
        mProgressValue = rootView.findViewById(R.id.progress_value);
        mTvList = rootView.findViewById(R.id.tv_update_list);
        mProgressBar = rootView.findViewById(R.id.progress_bar);
        mTvSure.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        findView();
        //设置滑动
        mTvList.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Hides the confirm button and shows the progress area before deciding whether to download.
     * mkdir creates only the last directory level.
     */
    private void downLoadApk() {
        mTvSure.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mLlProgress.setVisibility(View.VISIBLE);
        File file = new File(CommonConfig.DOWNLOAD_FILEPATH);
        if (!file.exists()) {
            //创建文件夹
            file.mkdir();
        }
        File apkfile = new File(Apk);
        String apkMD5Str;
        try {
            // If hashing fails, for example because no file exists yet, a placeholder is used so
            // the comparison below falls through to a download.
            apkMD5Str = CommonUtils.getFileMD5(apkfile);
        } catch (Exception e) {
            e.printStackTrace();
            apkMD5Str = "XXX";
        }

        //如果MD5值相同 则安装，否则下载APK
        if (CommonConfig.APK_MD5 != null && CommonConfig.APK_MD5.equals(apkMD5Str)) {
            mTvSure.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            CommonUtils.installApk(mContext.getApplicationContext(), apkfile);
        } else {
            mTvSure.setVisibility(View.GONE);
            mLlProgress.setVisibility(View.VISIBLE);
            downLoad();
        }
    }

    @SuppressLint({"NonConstantResourceId", "CheckResult"})
    @Override
    public void onClick(View v) {
        // Asks for storage permission; requestEach emits one result for this single permission. If
        // granted, the update starts. If denied but the system can still ask again, a toast
        // explains the need. If denied permanently, a TipsDialog offers to open this app's system
        // settings page.
        if (v.getId() == R.id.tv_sure) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            downLoadApk();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            showToast("下载更新需要授予手机存储权限");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            TipsDialog.newInstance("去授予存储权限").setDialogClickListener(() -> {
                                // FLAG_ACTIVITY_NEW_TASK together with the package URI opens this
                                // app's details page in the system settings.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }).show(getChildFragmentManager(), getClass().getSimpleName());
                        }
                    });
        }
    }

    private void downLoad() {
        // Tagging the request with this fragment lets dismiss and onCancel cancel it later through
        // cancelTag. FileCallback saves the body to the download directory under APK_NAME.
        GetRequest<File> request = OkGo.<File>get(CommonConfig.APK_URL).tag(this);
        request.execute(new FileCallback(CommonConfig.DOWNLOAD_FILEPATH, CommonConfig.APK_NAME) {

            @Override
            public void onSuccess(Response<File> response) {
                // The file is checked only when an expected MD5 is configured. On a mismatch or a
                // hashing failure, the file is deleted and a toast asks the user to retry, with no
                // install. Otherwise the file is installed.
                mTvSure.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(100);
                mProgressBar.setVisibility(View.GONE);
                mProgressValue.setVisibility(View.GONE);
                File downloaded = response.body();
                if (!TextUtils.isEmpty(CommonConfig.APK_MD5)) {
                    String downloadedMD5Str;
                    try {
                        downloadedMD5Str = CommonUtils.getFileMD5(downloaded);
                    } catch (Exception e) {
                        e.printStackTrace();
                        downloadedMD5Str = null;
                    }
                    if (!CommonConfig.APK_MD5.equals(downloadedMD5Str)) {
                        if (downloaded != null) {
                            downloaded.delete();
                        }
                        showToast("安装包校验失败，请重新下载");
                        return;
                    }
                }
                // apk文件下载完毕，开始安装
                CommonUtils.installApk(getContext(), downloaded);
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<File> response) {
                // Shows the confirm button again so the user can retry the download.
                super.onError(response);
                Log.e("===>", "下载错误："+response.message());
                mTvSure.setVisibility(View.VISIBLE);
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                long totalLength = progress.totalSize;
                if (totalLength <= 0) {
                    return;
                }
                float factor = (float) progress.currentSize / totalLength;
                int precent = (int) (factor * 100);
                mProgressBar.setProgress(precent);
                mProgressValue.setText(precent + "%");
            }
        });
    }

    @Override
    public void dismiss() {
        // Stops any running download for this fragment once the dialog closes.
        super.dismiss();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        OkGo.getInstance().cancelTag(this);
    }
}
