/*
 * Lets the signed-in resident review their name, sex and a camera-taken face photo, then submit
 * them in two chained server calls. The form is filled from the shared IOTEntity and user record
 * in CommonConfig. The photo goes from a permission request through the camera intent,
 * onActivityResult, Luban compression and Base64 encoding into people_photo. Saving first sends an
 * MD5-signed UpdatePeople request. Its callback rebuilds the IOTEntity and posts it with
 * postUserInfo, and that callback stores the entity back into CommonConfig and moves on to
 * PassCodeActivity.
 */
package com.dortanor.zd_estate.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dortanor.zd_common.CommonConfig;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_common.router.Routes;
import com.dortanor.zd_estate.R;
import com.dortanor.zd_estate.bean.Building;
import com.dortanor.zd_estate.bean.City;
import com.dortanor.zd_estate.bean.Community;
import com.dortanor.zd_estate.bean.House;
import com.dortanor.zd_estate.bean.Province;
import com.dortanor.zd_estate.bean.User;
import com.dortanor.zd_estate.contract.CommunityContract;
import com.dortanor.zd_estate.di.DaggerEstateComponent;
import com.dortanor.zd_estate.presenter.CommunityPresenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@com.alibaba.android.arouter.facade.annotation.Route(path = Routes.Estate.PAGER_FACE)
public class MyInfoActivity extends BaseActivity<CommunityPresenter> implements View.OnClickListener, CommunityContract.View,RadioGroup.OnCheckedChangeListener {

    private TextView mtvSave;
    private ImageView mIvtakePicture;
    private EditText mEtName;
    private TextView mEtPhone;
    private RadioGroup radioGroup;
    private RadioButton rbMale;
    private RadioButton rbFemale;
    /**
     * Empty until a radio button is checked, then "1" for male or "2" for female; saving is
     * refused while it is empty.
     */
    private String people_sex = "";
    private IOTEntity iotEntity;
    /**
     * Base64 JPEG text of the compressed photo, set only by a successful compression; while it is
     * empty, saving is refused.
     */
    private String people_photo = "";

    private static final int REQUEST_CAMERA = 100;


    /**
     * Output location handed to the camera app; it is kept in the saved instance state so the
     * result can still be resolved if the activity is recreated while the camera runs.
     */
    private Uri uri;
    /**
     * Target file under external storage used to build the FileProvider or file URI; on Android 10
     * and later only its temp directory is used, because the camera writes to a MediaStore entry
     * instead.
     */
    private File imgFile;
    @Override
    protected void viewInject() {
        // Injects the presenter into this activity; it must run before any mPresenter call.
        DaggerEstateComponent
                .builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView() {
        mtvSave = findViewById(R.id.tv_save);
        radioGroup = findViewById(R.id.radioGroup);
        rbMale = findViewById(R.id.rb_male);
        rbFemale = findViewById(R.id.rb_female);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mIvtakePicture = findViewById(R.id.iv_take_picture);
        // Registered before the checks below so that pre-selecting a button also sets people_sex
        // through onCheckedChanged; a stored sex other than "1" or "2" leaves nothing checked and
        // people_sex empty.
        radioGroup.setOnCheckedChangeListener(this);
        iotEntity = CommonConfig.getInstance().getIotEntity();
        mEtName.setText(iotEntity.getPeople_name());
        if ("1".equals(iotEntity.getPeople_sex())){
            rbMale.setChecked(true);
        }else if ("2".equals(iotEntity.getPeople_sex())){
            rbFemale.setChecked(true);
        }
        mIvtakePicture.setOnClickListener(this);

        // The phone field is a read-only TextView showing the member's username, so the phone sent
        // on save is that username.
        ZDUserEntity zdUserEntity = CommonConfig.getInstance().getZdUserEntity();
        mEtPhone.setText(zdUserEntity.getMemberInfo().getUsername());
        mtvSave.setOnClickListener(view -> {
            String name = mEtName.getText().toString().trim();
            String phone = mEtPhone.getText().toString().trim();
            // The phone is not checked here, and people_photo is non-empty only after a photo has
            // been taken and compressed in this session.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(people_sex) || TextUtils.isEmpty(people_photo)){
                showToast("请上传完整信息");
            }else {
                HashMap<String,String> params =new HashMap<>();
                params.put("people_no",iotEntity.getPeople_no());
                params.put("people_name",name);
                params.put("people_phone",phone);
                params.put("people_sex",people_sex);
                params.put("people_photo",people_photo);
                Gson gson = new Gson();
                String timestemp = String.valueOf(System.currentTimeMillis());
                // The signature covers the same JSON text that is sent as data, so both strings
                // must come from the same map; the reply arrives in UpdatePeople(String).
                mPresenter.UpdatePeople("YOUR_APP_ID",iotEntity.getCommunityno(),timestemp,signHouse("YOUR_APP_ID",iotEntity.getCommunityno(),timestemp,gson.toJson(params)),gson.toJson(params));
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void getProvinceRes(List<Province> dataList) {

    }

    @Override
    public void getCityRes(List<City> dataList) {

    }

    @Override
    public void getCommunityRes(List<Community> dataList) {

    }

    @Override
    public void getBuildingRes(List<Building> dataList) {

    }

    @Override
    public void getHouseRes(List<House> dataList) {

    }

    @Override
    public void insertPeopleRes(User response) {

    }

    @Override
    public void bindHouseRes(String response) {

    }

    @Override
    public void postUserInfoRes(String response) {
        // Stores the entity rebuilt in UpdatePeople, not the one loaded at start, so later screens
        // see the submitted name and sex.
        CommonConfig.getInstance().setIotEntity(iotEntity);
        openActivity(PassCodeActivity.class);
        finish();
    }

    @Override
    public void UpdatePeople(String response) {
        String phone = mEtPhone.getText().toString().trim();
        String name = mEtName.getText().toString().trim();
        // Keeps the community, house and people numbers from the previous entity and takes the
        // name and sex from the form as they are when the reply arrives.
        iotEntity = new IOTEntity("101",iotEntity.getCommunityno(), iotEntity.getHouse_no(), name, iotEntity.getPeople_no(), people_sex,true);
        iotEntity.setDoorSupplier("毅智创新");
        // The reply to this post arrives in postUserInfoRes, which finishes the screen.
        mPresenter.postUserInfo(phone, GsonUtils.toJson(iotEntity));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        if (checkId == R.id.rb_male) {
            Log.e("test","1");
            people_sex = "1";
        } else if (checkId == R.id.rb_female) {
            Log.e("test","2");
            people_sex = "2";
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_take_picture) {
            // The subscription is handed to the presenter to manage. RxPermissions emits true only
            // when all three permissions are granted, so any refusal shows the permission error
            // instead of opening the camera.
            mPresenter.addRxBindingSubscribe(new RxPermissions(this)
                    .request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (!aBoolean) {
                            showToast(getString(R.string.permission_error));
                        } else {
                            startGetCamPhoto();
                        }
                    }));
        }
    }


    private void startGetCamPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Named by the current milliseconds, for example <external>/temp/123456.jpg; the temp
        // directory is created if it is missing.
        imgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!imgFile.getParentFile().exists())
            imgFile.getParentFile().mkdirs();
        // Android 10 and later get a MediaStore content URI. Android 7 to 9 get a FileProvider
        // content URI with a read grant, because plain file URIs cannot be shared there. Older
        // versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = createImageUri();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imgFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(imgFile);
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Inserts an empty image row and returns its content URI, using external storage when it is
     * mounted and internal storage otherwise; the camera then writes the picture into that row.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onRestoreInstanceState.
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        uri = savedInstanceState.getParcelable("camera_uri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or another request code leaves the current photo untouched.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The MediaStore URI is resolved to a file path through its DATA column.
                compress(this, getFilePathFromUri(this, uri));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Drop the FileProvider path prefix and resolve the rest under external storage
                String path = uri.getPath();
                // For a URI path such as /root/temp/123456.jpg, the split gives "", "root",
                // "temp", "123456.jpg". Starting at index 2 rebuilds temp/123456.jpg, which
                // resolves under external storage to where imgFile was created.
                String[] uristrarray = path.split("/");
                String imgpath = "";
                for (int i = 2; i < uristrarray.length; i++) {
                    if (i == (uristrarray.length - 1)) {
                        imgpath = imgpath + uristrarray[i];
                    } else {
                        imgpath = imgpath + uristrarray[i] + "/";
                    }
                }
                File file = new File(Environment.getExternalStorageDirectory(), "/" + imgpath);
                compress(this, file.getPath());
            } else {
                // Before Android 7 the URI is a file URI, so its path is used directly.
                compress(this, getFilePathFromUri(this, uri));
            }
        }
    }

    /**
     * Returns the path for a URI with no scheme or a file scheme, the DATA column for a content
     * URI whose query finds a row, and null for a null URI or any other case.
     */
    public String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        String path = null;
        String scheme = uri.getScheme();
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    private void compress(Context mContext, String originPath) {
        // ignoreBy(80) leaves images of 80 KB or less uncompressed, and output goes to the
        // external storage root. The listener shows the loading dialog on start and hides it on
        // success or error.
        Luban.with(mContext).load(originPath).ignoreBy(80)
                .setTargetDir(Environment.getExternalStorageDirectory().getPath())
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        Log.e("test", "compress...");
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        hideLoadingDialog();
                        // Only success sets people_photo, so after a failed compression the
                        // earlier photo stays, or an empty value still blocks saving.
                        people_photo = bitmap2Base64(file);

                        Glide.with(mContext).load(file).into(mIvtakePicture);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        Log.e("test", String.valueOf(e.getMessage()), e);
                    }
                }).launch();
    }

    /**
     * Decodes the file and re-encodes it as JPEG at quality 100, then Base64 encodes it with
     * DEFAULT flags, which wrap lines. It returns an empty string if the file cannot be decoded or
     * encoding throws.
     */
    private String bitmap2Base64(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) return "";
        String result = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            byte[] buffer = outputStream.toByteArray();
            result = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception ignored) {
        } finally {
            try {
                assert outputStream != null;
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result == null ? "" : result;
    }

    /**
     * Joins appid, communityno, data and timestemp in this fixed order, followed by a key
     * parameter, and returns the MD5 hex digest. A change to the field order or to a single
     * character of the JSON gives a different digest.
     */
    private String signHouse(String appId,String communityNo,String timestemp,String groupStr) {
        String signBase = "appid=" + appId + "&" + "communityno=" + communityNo + "&" + "data="
                + groupStr + "&" + "timestemp=" + timestemp + "&" + "key=YOUR_SIGN_KEY";
        return EncryptUtils.encryptMD5ToString(signBase);
    }
}
