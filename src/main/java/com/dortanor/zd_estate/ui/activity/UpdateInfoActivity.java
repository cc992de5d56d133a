/*
 * Lets a user edit a resident's name, sex and photo and send the change to the server through the
 * injected CommunityPresenter. On start it fetches the record for the phone number passed in the
 * intent. The first postUserInfoRes fills the form and keeps that record in iot. Save sends a
 * signed UpdatePeople request, and its callback builds newIot and posts user info again. The
 * second postUserInfoRes updates the entity held in CommonConfig when it is the same person,
 * returns RESULT_OK and closes. The photo comes from the camera, is compressed with Luban, shown
 * with Glide and kept as Base64 in people_photo.
 */
package com.dortanor.zd_estate.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import com.dortanor.zd_common.mvp.view.BaseActivity;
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
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpdateInfoActivity extends BaseActivity<CommunityPresenter> implements CommunityContract.View, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Sex code sent to the server: empty until a radio button is checked, then "1" for male or "2"
     * for female. Save refuses to run while it is empty.
     */
    private String people_sex = "";
    /**
     * Base64 JPEG of the last compressed camera photo, or empty. Save adds it to the request only
     * when it is non-empty, so a failed capture leaves any earlier photo in place.
     */
    private String people_photo = "";
    /**
     * Record parsed from the first user-info response. Its people number and community number key
     * the update, and save does nothing while it is still null.
     */
    private IOTEntity iot;
    /**
     * Stays null until UpdatePeople succeeds; postUserInfoRes uses it to tell the initial load
     * apart from the reply to the follow-up post.
     */
    private IOTEntity newIot;

    private TextView mtvSave;
    private RadioGroup radioGroup;
    private RadioButton rbMale;
    private RadioButton rbFemale;
    private EditText mEtName;
    private EditText mEtPhone;
    private ImageView mIvtakePicture;

    /**
     * Request code passed with the camera intent and matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;
    private File imgFile;

    /**
     * Output location handed to the camera. It is kept in saved state because the activity can be
     * recreated while the camera app is in front.
     */
    private Uri uri;

    @Override
    protected void viewInject() {
        // Builds the Dagger component, whose inject call sets mPresenter for this activity.
        DaggerEstateComponent.builder()
                .appComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    protected void initView() {
        mtvSave = ((TextView)findViewById(R.id.tv_save));
        radioGroup = ((RadioGroup)findViewById(R.id.radioGroup));
        rbMale = ((RadioButton)findViewById(R.id.rb_male));
        rbFemale = ((RadioButton)findViewById(R.id.rb_female));
        mEtName = ((EditText)findViewById(R.id.et_name));
        mEtPhone = ((EditText)findViewById(R.id.et_phone));
        mIvtakePicture = ((ImageView)findViewById(R.id.iv_take_picture));
        // The group listener is what writes people_sex, including when postUserInfoRes checks a
        // button from code.
        radioGroup.setOnCheckedChangeListener(this);
        mIvtakePicture.setOnClickListener(this);
        mtvSave.setOnClickListener(view -> {
            String name = mEtName.getText().toString().trim();
            String phone = mEtPhone.getText().toString().trim();
            // Only name and sex are required; an empty phone number is still sent.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(people_sex)) {
                showToast("请上传完整信息");
                return;
            }

            // If the first user-info response has not arrived yet, the tap is silently ignored.
            if (iot != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("people_no", iot.getPeople_no());
                params.put("people_name", name);
                params.put("people_phone", phone);
                params.put("people_sex", people_sex);
                // With no photo taken, the people_photo key is left out of the map entirely rather
                // than sent empty.
                if (!TextUtils.isEmpty(people_photo)) params.put("people_photo", people_photo);
                // Both toJson calls below serialize the same unmodified HashMap, so the data
                // string that is signed is the same one that is sent.
                Gson gson = new Gson();
                // the signed timestamp must be the one that is sent
                String timestamp = String.valueOf(System.currentTimeMillis());
                // Example: app id A, community C and timestamp 1700 produce the MD5 of
                // "appid=A&communityno=C&data=<json>&timestemp=1700&key=<key>"; see signHouse.
                String sign = signHouse("YOUR_APP_ID", iot.getCommunityno(), timestamp, gson.toJson(params));
                mPresenter.UpdatePeople("YOUR_APP_ID", iot.getCommunityno(), timestamp, sign, gson.toJson(params));
            }
        });

    }

    @Override
    protected void initEvent() {
        // Expects a "phone" extra. That number fills the phone field and, with an empty second
        // argument, asks the presenter for the existing record.
        Bundle bundle = getIntent().getExtras();
        String phone = bundle.getString("phone");
        mEtPhone.setText(phone);
        mPresenter.postUserInfo(phone, "");
    }


    @Override
    public void postUserInfoRes(String data) {
        // First call, from the initEvent load: parse the record and fill the form. The local
        // people_sex shadows the field; the field is set by the radio listener when a button is
        // checked here, and any other code leaves both buttons unchecked.
        if (newIot == null) {
            iot = new Gson().fromJson(data, IOTEntity.class);
            mEtName.setText(iot.getPeople_name());
            String people_sex = iot.getPeople_sex();
            if ("1".equals(people_sex)) {
                rbMale.setChecked(true);
            } else if ("2".equals(people_sex)) {
                rbFemale.setChecked(true);
            }
        } else {
            // Second call, after UpdatePeople: the entity held in CommonConfig is replaced only if
            // it has the edited person's people number, so editing someone else leaves it
            // unchanged.
            if (CommonConfig.getInstance().getIotEntity().getPeople_no().equals(iot.getPeople_no())) {
                CommonConfig.getInstance().setIotEntity(newIot);
            }
            // Tells the caller the edit succeeded; the result intent carries no data.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void UpdatePeople(String data) {
        String phone = mEtPhone.getText().toString().trim();
        String name = mEtName.getText().toString().trim();
        newIot = new IOTEntity(iot.getPeople_type(), iot.getCommunityno(), iot.getHouse_no(), name, iot.getPeople_no(), people_sex, iot.isFace_auth());
        // Every rebuilt record gets the same fixed door-supplier label.
        newIot.setDoorSupplier("毅智创新");

        mPresenter.postUserInfo(phone, GsonUtils.toJson(newIot));

    }

    /**
     * Empty: this screen only calls postUserInfo and UpdatePeople, so the contract's listing
     * callbacks have nothing to handle here.
     */
    @Override
    public void getCityRes(List<City> data) {

    }

    @Override
    public void getProvinceRes(List<Province> data) {

    }

    @Override
    public void getCommunityRes(List<Community> data) {

    }

    @Override
    public void getBuildingRes(List<Building> data) {

    }

    @Override
    public void getHouseRes(List<House> data) {

    }

    @Override
    public void bindHouseRes(String data) {

    }

    @Override
    public void insertPeopleRes(User data) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked button to its sex code; any other id leaves people_sex unchanged.
        if (i == R.id.rb_male) {
            Log.e("test", "1");
            people_sex = "1";
        } else if (i == R.id.rb_female) {
            Log.e("test", "2");
            people_sex = "2";
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_take_picture) {
            // Camera and storage permissions are requested together, and the camera opens only if
            // all of them are granted. The subscription is handed to the presenter.
            mPresenter.addRxBindingSubscribe(new RxPermissions(this)
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (!granted) {
                            showToast(getString(R.string.permission_error));
                        } else {
                            //相机
                            startGetCamPhoto();
                        }
                    }));
        }
    }

    /**
     * Chooses how to give the camera an output location by API level: a MediaStore entry on Q and
     * later, a FileProvider content URI for imgFile on N to P, and a plain file URI before N.
     */
    private void startGetCamPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建一个file，用来存储拍照后的照片
        imgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!imgFile.getParentFile().exists()) {
            imgFile.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = createImageUri();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // onActivityResult later turns this content URI's path back into a file path under
            // external storage.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imgFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(imgFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Inserts an empty image row into MediaStore, on external storage when it is mounted and on
     * internal storage otherwise. The returned content URI can be null if the insert fails.
     */
    private Uri createImageUri() {
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();

        Uri imageUri;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            imageUri = resolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return imageUri;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera URI so onActivityResult can still find the photo after the activity is
        // recreated.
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
        // Cancelled captures and other request codes are ignored. uri must be the one set in
        // startGetCamPhoto or restored from state.
        if(requestCode == REQUEST_CAMERA && resultCode == RESULT_OK){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later, the MediaStore URI is resolved to a file path through its _data
                // column.
                compress(this, getFilePathFromUri(this, uri));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On N to P, rebuilds the file path from the FileProvider URI. The path is split
                // on "/", the leading empty segment and the root name are dropped, and the rest is
                // joined under external storage. Example: "/root/temp/1700.jpg" splits into "",
                // "root", "temp", "1700.jpg", so s becomes "temp/1700.jpg".
                String path = uri.getPath();
                String[] paths = path.split("/");
                String s = "";
                for (int i = 2; i < paths.length; i++) {
                    if (i == (paths.length - 1)) {
                        s += paths[i];
                    } else {
                        s += paths[i] + "/";
                    }
                }

                File file = new File(Environment.getExternalStorageDirectory(), "/" + s);
                compress(this, file.getPath());
            } else {
                // Before N the URI is a file URI, so its own path is used.
                compress(this, getFilePathFromUri(this, uri));
            }
        }
    }

    /**
     * Returns null for a null URI, for schemes other than file and content, and when the content
     * query has no row or no _data column. A URI with no scheme or the file scheme yields its
     * path.
     */
    public String getFilePathFromUri(Context context, Uri uri)
    {
        if (uri == null) {
            return null;
        }
        String path = null;
        String scheme = uri.getScheme();

        if (scheme == null)
        {
            path = uri.getPath();
        }
        else if ("file".equals(scheme))
        {
            path = uri.getPath();
        }
        else if ("content".equals(scheme))
        {
            Cursor cursor = context.getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                {
                    int columnIndex = cursor.getColumnIndex("_data");
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }


    private void compress(Context mContext, String path) {
        // Compresses with Luban into the external storage root, with a loading dialog shown during
        // the work; ignoreBy(80) sets Luban's size threshold below which the image is left as it
        // is. Only a successful result changes people_photo and the preview.
        Luban.with(mContext)
                .load(path)                                     //传入要压缩的图片
                .ignoreBy(80)                                  //忽略不压缩图片的大小
                .setTargetDir(Environment.getExternalStorageDirectory().getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("test", "compress...");
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(final File file) {
                        hideLoadingDialog();
                        // The preview shows the same compressed file whose decoded bitmap becomes
                        // the Base64 photo.
                        people_photo = bitmap2Base64(file);
                        Glide.with(mContext).load(file).into(mIvtakePicture);

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        Log.e("test", "compress error", e);
                        // On failure people_photo keeps its previous value, so an earlier photo is
                        // still sent on save.
                        showToast("照片处理失败");
                    }
                }).launch();    //启动压缩
    }

    /**
     * 将图片文件转为base64
     */
    private String bitmap2Base64(File file) {
        // Decodes the file and re-encodes it as JPEG at quality 100. A file that cannot be
        // decoded, or any exception, gives "". Base64.DEFAULT inserts line breaks into the output
        // string.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) return "";
        ByteArrayOutputStream bos = null;
        String base64String = "";
        try {
            bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            byte[] bitmapBytes = bos.toByteArray();
            base64String = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
            // an encoding failure yields an empty string
        } finally {
            try {
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return base64String;
    }

    /**
     * Builds the string to sign with the fields in alphabetical order of name: appid, communityno,
     * data, timestemp, each followed by "&". It then appends "key=" and the key and returns the
     * MD5 hex digest from EncryptUtils. Any change to the spelling or order of the fields changes
     * the signature.
     */
    private String signHouse(String appid, String communityno, String timestemp, String data) {
        String  key = "YOUR_SIGN_KEY";
        String signBase = "appid="+appid+"&communityno="+communityno+"&data="+data+"&timestemp="+timestemp+"&";
        String stringSignTemp = signBase+"key="+key;
        // 计算md5并获得签名值
        return EncryptUtils.encryptMD5ToString(stringSignTemp);
    }

}
