/*
 * Registers a door person from a name, a phone number and a camera photo. Tapping the picture asks
 * for camera permission and then captures to a file in external cache through FileProvider. The
 * result is compressed with Luban, re-encoded as a Base64 JPEG into people_photo and previewed.
 * Submit validates the inputs and posts an IOTEntity as JSON, with the phone, through the
 * presenter. On success postUserInfoRes saves a ZLAddPersonBean to SharedPreferences under
 * ZlPersonListActivity.ZL_PERSON_INFO and returns to the person list.
 */
package com.dortanor.zd_estate.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.bean.ZLAddPersonBean;
import com.dortanor.zd_estate.contract.ZlAddPersonContract;
import com.dortanor.zd_estate.di.DaggerEstateComponent;
import com.dortanor.zd_estate.presenter.ZlAddPersonPresenter;
import com.dortanor.zd_estate.ui.activity.ZlPersonListActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 睿澜昭澜门禁登记：姓名、手机号、人脸照片；提交门禁信息后存入 SP ZL_PERSON_INFO 并回到人员列表
 */
public class ZLAddPersonFragment extends BaseFragment<ZlAddPersonPresenter> implements ZlAddPersonContract.View {
    private static final int REQUEST_CAMERA = 100;
    private EditText etName, etPhone;
    private ImageView ivTakePicture;
    /**
     * Target file of the current capture; it is kept in the saved state so the result can still be
     * read after the fragment is recreated.
     */
    private File imgFile;
    /**
     * Base64 of the latest processed photo; it stays empty until processing succeeds, which blocks
     * submit.
     */
    private String people_photo = "";

    @Override
    protected void viewInject() {
        DaggerEstateComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zl_add_person;
    }

    @Override
    protected void initView() {
        etName = rootView.findViewById(R.id.et_name);
        etPhone = rootView.findViewById(R.id.et_phone);
        ivTakePicture = rootView.findViewById(R.id.iv_take_picture);
    }

    @Override
    protected void initEvent() {
        // The permission subscription is handed to the presenter through addRxBindingSubscribe
        // instead of being held here; a denial shows a toast and starts no capture.
        ivTakePicture.setOnClickListener(v -> mPresenter.addRxBindingSubscribe(new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        takePicture();
                    } else {
                        showToast(getString(R.string.permission_error));
                    }
                })));
        rootView.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            // All three values are required; people_photo is only set after a photo has been
            // compressed and decoded.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(people_photo)) {
                showToast("请上传完整信息");
                return;
            }
            // The blankj check accepts a simple mobile pattern, for example 11 digits that start
            // with 1.
            if (!RegexUtils.isMobileSimple(phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            // The door record carries the entered name and a fixed supplier, while the phone
            // travels as a separate argument.
            IOTEntity iotEntity = new IOTEntity("100", "", "", name, "", "", true);
            iotEntity.setDoorSupplier("睿澜昭澜");
            mPresenter.postUserInfo(phone, GsonUtils.toJson(iotEntity));
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture target after recreation so onActivityResult still finds the file
        // the camera wrote.
        if (savedInstanceState != null && savedInstanceState.getString("img_file") != null) {
            imgFile = new File(savedInstanceState.getString("img_file"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imgFile != null) {
            outState.putString("img_file", imgFile.getPath());
        }
    }

    private void takePicture() {
        imgFile = new File(mContext.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus .fileprovider; it must match a declared
        // FileProvider authority, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the full-size image to this content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled captures and a lost file reference.
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || imgFile == null) {
            return;
        }
        // Luban leaves files under 80 KB uncompressed and writes its output to the internal cache
        // directory.
        Luban.with(mContext).load(imgFile.getPath()).ignoreBy(80)
                .setTargetDir(mContext.getCacheDir().getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        hideLoadingDialog();
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        // An undecodable file leaves people_photo and the preview unchanged.
                        if (bitmap == null) {
                            return;
                        }
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // The bitmap is re-encoded as JPEG at quality 100; Base64.DEFAULT wraps
                        // its output with line breaks.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        people_photo = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
                        Glide.with(mContext).load(file).into(ivTakePicture);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        showToast("照片处理失败");
                    }
                }).launch();
    }

    @Override
    public void postUserInfoRes(String s) {
        // Name and phone are read from the fields again at response time, so edits made while the
        // request was in flight are what gets stored.
        ZLAddPersonBean person = new ZLAddPersonBean(etName.getText().toString().trim(),
                etPhone.getText().toString().trim(), new String[]{people_photo});
        // Only one person is stored under this key, and each save replaces the earlier value.
        SPUtils.getInstance().put(ZlPersonListActivity.ZL_PERSON_INFO, GsonUtils.toJson(person));
        // CLEAR_TOP reuses an existing person list by finishing the activities above it, and the
        // host activity is finished too.
        startActivity(new Intent(mContext, ZlPersonListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        getActivity().finish();
    }
}
