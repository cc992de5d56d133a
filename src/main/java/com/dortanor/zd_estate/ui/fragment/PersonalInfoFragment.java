/*
 * Collects one resident's name, sex, 18-digit ID number and a photo, and passes them on as JSON
 * for the next registration step. The ID number can be filled by the HMS card-recognition capture
 * of the card's front side. The photo is taken by the system camera, located on disk again in
 * onActivityResult, compressed with Luban and stored as Base64 in people_photo. The camera output
 * uri is kept in saved instance state between startGetCamPhoto and onActivityResult. Pressing next
 * checks all four fields and the ID format, then posts a TransitionEvent with code 2 carrying the
 * received community JSON and the new person JSON.
 */
package com.dortanor.zd_estate.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dortanor.zd_common.mvp.view.BaseFragment;
import com.dortanor.zd_common.utils.CommonUtils;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.bean.Building;
import com.dortanor.zd_estate.bean.City;
import com.dortanor.zd_estate.bean.Community;
import com.dortanor.zd_estate.bean.House;
import com.dortanor.zd_estate.bean.Province;
import com.dortanor.zd_estate.bean.TransitionEvent;
import com.dortanor.zd_estate.bean.User;
import com.dortanor.zd_estate.contract.CommunityContract;
import com.dortanor.zd_estate.di.DaggerEstateComponent;
import com.dortanor.zd_estate.presenter.CommunityPresenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalInfoFragment extends BaseFragment<CommunityPresenter> implements View.OnClickListener, CommunityContract.View, RadioGroup.OnCheckedChangeListener {
    /**
     * Community JSON taken from the arguments; it is passed on unchanged in the code-2
     * TransitionEvent.
     */
    private String commubity_data;
    private TextView mTvRollback, mTvNext;
    private RadioGroup radioGroup;
    private ImageView mivCamera, mIvtakePicture;
    private EditText etName, etIdNum;
    /**
     * All four start as "" so the TextUtils.isEmpty check in onClick blocks the next step until
     * each is set; people_sex holds "1" or "2", and people_photo holds Base64 JPEG text.
     */
    private String people_sex, people_name, people_idcard, people_photo;
    /**
     * Where the camera app writes its picture; onActivityResult turns it back into a file path.
     */
    private Uri uri;
    /**
     * Target file for the pre-Android-10 branches, named by the current millisecond time under
     * "temp" on external storage.
     */
    private File imgFile;
    private final static int REQUEST_CAMERA = 100;

    public PersonalInfoFragment() {
        // Required empty public constructor
        people_sex = "";
        people_name = "";
        people_idcard = "";
        people_photo = "";
    }

    public static PersonalInfoFragment newInstance(String commubity_data) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate.
        args.putString("commubity_data", commubity_data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commubity_data = getArguments().getString("commubity_data");
        }
        if (savedInstanceState != null) {
            // The camera app may run long enough for the fragment to be recreated; restoring uri
            // lets onActivityResult still find the picture.
            uri = savedInstanceState.getParcelable("camera_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    protected void viewInject() {
        // Injects mPresenter, which onClick needs for the permission subscriptions.
        DaggerEstateComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected void initView() {
        mTvRollback = rootView.findViewById(R.id.tv_rollback);
        mTvNext = rootView.findViewById(R.id.tv_next);
        radioGroup = rootView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        etName = rootView.findViewById(R.id.et_name);
        etIdNum = rootView.findViewById(R.id.et_id_num);
        mivCamera = rootView.findViewById(R.id.iv_camera);
        mIvtakePicture = rootView.findViewById(R.id.iv_take_picture);
        mTvRollback.setOnClickListener(this);
        mIvtakePicture.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mivCamera.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // Name and ID are read only on next; sex and photo are set earlier by their own
            // callbacks.
            people_name = etName.getText().toString().trim();
            people_idcard = etIdNum.getText().toString().trim();
            if (TextUtils.isEmpty(people_name) || TextUtils.isEmpty(people_sex) || TextUtils.isEmpty(people_idcard) || TextUtils.isEmpty(people_photo)) {
                showToast("请上传完整信息");
                return;
            }
            // Runs after the empty check, so an empty ID shows the "incomplete" toast rather than
            // the format one.
            if(!RegexUtils.isIDCard18(people_idcard)){
                showToast("请输入正确的身份证号");
                return;
            }
            // Keys must match the ones RegisterFragment.initView reads from the user JSON.
            Map map = new HashMap();
            map.put("people_name", people_name);
            map.put("people_sex", people_sex);
            map.put("people_idcard", people_idcard);
            map.put("people_photo", people_photo);
            EventBus.getDefault().post(new TransitionEvent(2, commubity_data, new Gson().toJson(map)));
        } else if (v.getId() == R.id.iv_camera) {
            // The subscription goes through the presenter; the camera is opened only if every
            // permission requested is granted.
            mPresenter.addRxBindingSubscribe(new RxPermissions(this)
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (!aBoolean) {
                            showToast(getString(R.string.permission_error));
                        } else {
                            // true asks for the front side of the card; idCallback handles the
                            // result.
                            startCaptureActivity(idCallback, true);
                        }
                    }));

        } else if (v.getId() == R.id.iv_take_picture) {
            mPresenter.addRxBindingSubscribe(new RxPermissions(this)
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (!aBoolean) {
                            showToast(getString(R.string.permission_error));
                        } else {
                            startGetCamPhoto();
                        }
                    }));

        } else if (v.getId() == R.id.tv_rollback) {
            EventBus.getDefault().post(new TransitionEvent(0, "", ""));
        }
    }

    private void startGetCamPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A leading slash in the child name still resolves under the external storage directory,
        // e.g. <external>/temp/1700000000000.jpg.
        imgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!imgFile.getParentFile().exists()) {
            imgFile.getParentFile().mkdirs();
        }
        // On Android 10 and above the picture goes to a URI from CommonUtils.createImageUri, and
        // imgFile is not used for the camera output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = CommonUtils.createImageUri();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared for this package with the
                // ".fileprovider" suffix, or getUriForFile throws.
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", imgFile);
                // Lets the camera app use the content URI this fragment hands it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(imgFile);
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        this.startActivityForResult(intent, REQUEST_CAMERA);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored, so people_photo keeps any earlier photo.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A MediaStore content URI is turned into a path through its DATA column.
                compress(mContext, getFilePathFromUri(mContext, uri));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 去掉 FileProvider uri 的前两段，还原为外部存储下的相对路径
                    String path = "";
                    // The URI path is split on "/" and indexes 0 (empty) and 1 (provider root) are
                    // dropped; e.g. "/root/temp/1.jpg" gives "", "root", "temp", "1.jpg" and
                    // leaves "temp/1.jpg", resolved below under external storage where imgFile was
                    // written.
                    for (int i = 2; i < uri.getPath().split("/").length; i++) {
                        if (i == uri.getPath().split("/").length - 1) {
                            path += uri.getPath().split("/")[i];
                        } else {
                            path += uri.getPath().split("/")[i] + "/";
                        }
                    }
                    File file = new File(Environment.getExternalStorageDirectory(), "/" + path);
                    compress(mContext, file.getPath());
                } else {
                    compress(mContext, getFilePathFromUri(mContext, uri));
                }
            }
        }
    }

    private void compress(final Context mContext, String path) {
        // Compression runs asynchronously; people_photo and the preview are set only when
        // onSuccess fires.
        Luban.with(mContext)
                .load(path)
                .ignoreBy(80)//小于该大小的图片不压缩，单位kb
                .setTargetDir(Environment.getExternalStorageDirectory().getPath())//缓存压缩图片路径
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，启动 loading UI
                        Log.e("test", "compress...");
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        hideLoadingDialog();
                        // An empty result here (undecodable file) leaves the next step blocked by
                        // the empty-photo check.
                        people_photo = bitmap2Base64(file);
                        Glide.with(mContext).load(file).into(mIvtakePicture);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        hideLoadingDialog();
                        Log.e("test", "compress error", e);
                        showToast("图片处理失败，请重试");
                    }
                }).launch();
    }

    private String bitmap2Base64(File file) {
        // Decoding the compressed file and encoding again as JPEG gives the bytes that are
        // Base64-encoded.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null)
            return "";
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            byte[] imgBytes = out.toByteArray();
            // Base64.DEFAULT wraps the output with line breaks, so the stored string holds
            // newlines.
            return Base64.encodeToString(imgBytes, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        } finally {
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column, so filePath
                    // then stays null.
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }

        return filePath;
    }

    /**
     * Builds a capture config for one card side and starts the recognizer, which reports back
     * through callback.
     */
    private void startCaptureActivity(MLCnIcrCapture.CallBack callback,boolean front) {
        MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory()
                .setFront(front)
                .create();
        MLCnIcrCapture cnIcrCapture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
        cnIcrCapture.capture(callback, mContext);
    }
    /**
     * Only onSuccess acts, copying the recognized ID number into etIdNum; cancellation, failure
     * and denial leave the field as it was.
     */
    private MLCnIcrCapture.CallBack idCallback = new MLCnIcrCapture.CallBack() {
        @Override
        public void onCanceled() {

        }

        @Override
        public void onSuccess(MLCnIcrCaptureResult idCardResult) {
            // The number still goes through the 18-digit check in onClick, like typed input.
            etIdNum.setText(idCardResult.idNum);
        }

        @Override
        public void onFailure(int errorCode, Bitmap bitmap) {

        }

        @Override
        public void onDenied() {

        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Male maps to "1" and female to "2"; any other checked id, including -1 after clearCheck,
        // keeps the previous value.
        if (checkedId == R.id.rb_male) {
            people_sex = "1";
        } else if (checkedId == R.id.rb_female) {
            people_sex = "2";
        }
    }

    /**
     * The view contract requires the callbacks below; this screen makes no presenter request that
     * delivers them.
     */
    @Override
    public void getProvinceRes(List<Province> list) {

    }

    @Override
    public void getCityRes(List<City> list) {

    }

    @Override
    public void getCommunityRes(List<Community> list) {

    }

    @Override
    public void getHouseRes(List<House> list) {

    }

    @Override
    public void getBuildingRes(List<Building> list) {

    }

    @Override
    public void insertPeopleRes(User user) {

    }

    @Override
    public void UpdatePeople(String s) {

    }

    @Override
    public void bindHouseRes(String s) {

    }

    @Override
    public void postUserInfoRes(String s) {

    }
}
