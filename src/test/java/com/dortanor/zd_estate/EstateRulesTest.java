/*
 * Checks the rules that refuse input: the door service's request signature, the order and
 * completeness checks of the registration wizard, phone and ID number formats, and the door record
 * each action needs. post and signed call the stub's /api endpoints directly over HTTP, bypassing
 * the app. The other tests drive screens through the base class and read the outcome from toasts
 * and server.store.estate. Two tests read CommunityFragment's private communityno by reflection to
 * see which community was matched.
 */
package com.dortanor.zd_estate;

import com.blankj.utilcode.util.EncryptUtils;
import com.dortanor.zd_estate.ui.activity.AddFamilyActivity;
import com.dortanor.zd_estate.ui.activity.PassCodeActivity;
import com.dortanor.zd_estate.ui.activity.ZlPersonListActivity;
import com.dortanor.zd_estate.ui.fragment.CommunityFragment;
import com.google.gson.JsonObject;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.mlplugin.card.icr.cn.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.EstateApi;

import static org.junit.Assert.*;

/** The door service's sign, the wizard's step rules and refused inputs. */
public class EstateRulesTest extends EstateTestBase {

    private static String post(String path, JsonObject body) throws Exception {
        // A fresh client with a 10 second read timeout, so nothing passes through the app's
        // interceptors.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(server.url() + "/api/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        return client.newCall(request).execute().body().string();
    }

    private static JsonObject signed(String communityno, String data, String key) {
        JsonObject b = new JsonObject();
        String ts = String.valueOf(System.currentTimeMillis());
        b.addProperty("appid", "YOUR_APP_ID");
        // The field name timestemp appears both in the body and in the signed string, so the two
        // must match.
        b.addProperty("timestemp", ts);
        b.addProperty("communityno", communityno);
        b.addProperty("data", data);
        // The sign is the MD5 hex of the parameters in alphabetical order with key appended last,
        // e.g. appid=YOUR_APP_ID&communityno=C001&data={...}&timestemp=<ms>&key=<key>.
        b.addProperty("sign", EncryptUtils.encryptMD5ToString("appid=YOUR_APP_ID&communityno=" + communityno + "&data=" + data
                + "&timestemp=" + ts + "&key=" + key));
        return b;
    }

    @Test
    public void signWithTheAppKeyIsAcceptedAndAnyOtherRefused() throws Exception {
        String data = "{\"building_no\":\"B0101\"}";
        // Building B0101 lists house H010101 only when the request is signed with the right key.
        assertTrue(post("House/GetHouseByBuildingNo", signed("C001", data, "YOUR_SIGN_KEY")).contains("H010101"));
        assertTrue(post("House/GetHouseByBuildingNo", signed("C001", data, "OTHER_KEY")).contains("签名错误"));
        // Changing data after signing breaks the sign, since data is part of the hashed string.
        JsonObject tampered = signed("C001", data, "YOUR_SIGN_KEY");
        tampered.addProperty("data", "{\"building_no\":\"B0102\"}");
        assertTrue(post("House/GetHouseByBuildingNo", tampered).contains("签名错误"));
    }

    @Test
    public void wizardRefusesEmptySteps() {
        MainActivity main = launch(MainActivity.class);
        // Area before city, next before anything, and community before area are each refused with
        // their own toast.
        click(main, R.id.tv_area);
        assertToast("请选择城市");
        click(main, R.id.tv_next);
        assertToast("请先完善信息");
        pick(main, R.id.tv_city, "上海市");
        click(main, R.id.tv_community);
        assertToast("请选择市区");
        pick(main, R.id.tv_area, "徐汇区");
        pick(main, R.id.tv_community, "幸福里小区");
        click(main, R.id.tv_next);
        assertEventually("community step", () -> main.findViewById(R.id.tv_building) != null);
        settle(500);
        // Next on the community step with no building, house or role is refused.
        click(main, R.id.tv_next);
        assertToast("请填写完整信息");
        // Rollback returns to the first step, whose layout has no building picker.
        click(main, R.id.tv_rollback);
        assertEventually("back on step 1", () -> main.findViewById(R.id.tv_building) == null);
    }

    @Test
    public void theCommunityIsMatchedByItsWholeName() throws Exception {
        EstateApi.Community longer = new EstateApi.Community();
        longer.community_no = "C009";
        longer.community_name = "新幸福里小区";
        longer.province_no = "310000";
        longer.city_no = "310100";
        // Inserted at index 0, so a match on only part of the name would reach C009 before C001.
        server.store.estate.communities.add(0, longer);
        MainActivity main = launch(MainActivity.class);
        pick(main, R.id.tv_city, "上海市");
        pick(main, R.id.tv_area, "徐汇区");
        pick(main, R.id.tv_community, "幸福里小区");
        click(main, R.id.tv_next);
        awaitCommunityNumber(main);
        // Reads the private field straight from the fragment in the content container.
        Field no = CommunityFragment.class.getDeclaredField("communityno");
        no.setAccessible(true);
        assertEquals("C001", no.get(main.getSupportFragmentManager().findFragmentById(R.id.content)));
    }

    @Test
    public void personalInfoRefusesBadIdNumber() throws Exception {
        MainActivity main = launch(MainActivity.class);
        pick(main, R.id.tv_city, "上海市");
        pick(main, R.id.tv_area, "徐汇区");
        pick(main, R.id.tv_community, "幸福里小区");
        click(main, R.id.tv_next);
        awaitCommunityNumber(main);
        pick(main, R.id.tv_building, "2栋");
        pick(main, R.id.tv_house, "2栋201");
        // The tenant role on house 2栋201 reaches the same personal info step.
        pick(main, R.id.tv_role, "租客");
        click(main, R.id.tv_next);
        assertEventually("personal info step", () -> main.findViewById(R.id.et_id_num) != null);
        type(main, R.id.et_name, "王五");
        click(main, R.id.rb_male);
        type(main, R.id.et_id_num, "12345");
        click(main, R.id.tv_next);
        // The photo is checked before the ID number: with no photo the incomplete-info toast wins,
        // even though 12345 is also wrong.
        assertToast("请上传完整信息");
        click(main, R.id.iv_take_picture);
        takePhoto(main);
        click(main, R.id.tv_next);
        // Only once a photo exists is the 5-digit number refused for its format.
        assertToast("请输入正确的身份证号");
    }

    @Test
    public void zlSupplierGoesToZlForm() {
        MainActivity main = launch(MainActivity.class);
        pick(main, R.id.tv_city, "上海市");
        pick(main, R.id.tv_area, "徐汇区");
        pick(main, R.id.tv_community, "昭澜府");
        click(main, R.id.tv_next);
        // Choosing 昭澜府 leads to the form with a submit button instead of the building step.
        assertEventually("zl form", () -> main.findViewById(R.id.tv_submit) != null);
    }

    @Test
    public void addFamilyRefusesBadPhone() {
        doorPerson("张三", user.phone, "100", true);
        AddFamilyActivity add = launch(AddFamilyActivity.class);
        type(add, R.id.et_name, "张小三");
        click(add, R.id.rb_male);
        type(add, R.id.et_phone, "12345");
        click(add, R.id.tv_save);
        assertToast("请输入正确的手机号");
        // Only the seeded owner remains, because the bad phone stopped the request.
        assertEquals(1, server.store.estate.people.size());
    }

    @Test
    public void passCodeRefusedForUnboundHouse() {
        // The server person loses its house while the cached door record still names H010101, so
        // the refusal comes from the door service.
        doorPerson("张三", user.phone, "100", true).house_nos.clear();
        PassCodeActivity pass = launch(PassCodeActivity.class);
        // The service's refusal text is shown as a toast and no key is issued.
        assertToast("该人员未绑定此房屋");
        assertTrue(server.store.estate.keys.isEmpty());
    }

    @Test
    public void idCardCaptureFillsIdNumber() {
        MainActivity main = launch(MainActivity.class);
        pick(main, R.id.tv_city, "上海市");
        pick(main, R.id.tv_area, "徐汇区");
        pick(main, R.id.tv_community, "幸福里小区");
        click(main, R.id.tv_next);
        awaitCommunityNumber(main);
        pick(main, R.id.tv_building, "1栋");
        pick(main, R.id.tv_house, "1栋101");
        pick(main, R.id.tv_role, "家人");
        click(main, R.id.tv_next);
        assertEventually("personal info step", () -> main.findViewById(R.id.et_id_num) != null);
        click(main, R.id.iv_camera);
        // The camera icon starts the card capture screen, which is then built by hand with that
        // intent.
        Intent next = started(CaptureActivity.class);
        // The number later expected in the ID field goes into the zd.idcard property; clearing it
        // in finally keeps it out of later tests.
        System.setProperty("zd.idcard", "110105194912310037");
        try {
            ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, next).setup();
            CaptureActivity capture = controller.get();
            SurfaceView preview = capture.findViewById(com.huawei.hms.mlplugin.card.icr.cn.R.id.IDpreview_view);
            // The preview's surface callback is invoked directly, and the test then waits for the
            // capture to finish itself.
            capture.surfaceCreated(preview.getHolder());
            assertEventually("card read", capture::isFinishing);
            controller.pause().stop().destroy();
        } finally {
            System.clearProperty("zd.idcard");
        }
        assertEquals("110105194912310037", text(main, R.id.et_id_num));
    }

    @Test
    public void estateRoutesOpenTheirScreens() throws Exception {
        // A door person is seeded first so the routed screens find a cached door record.
        doorPerson("张三", user.phone, "100", true);
        String[][] routes = {{"/estate/main", MainActivity.class.getName()},
                {"/estate/owner", "com.dortanor.zd_estate.ui.activity.OwnerCenterActivity"},
                {"/estate/passcode", PassCodeActivity.class.getName()},
                {"/estate/face", "com.dortanor.zd_estate.ui.activity.MyInfoActivity"},
                {"/estate/ZlPersonList", "com.dortanor.zd_estate.ui.activity.ZlPersonListActivity"}};
        for (String[] route : routes) {
            ARouter.getInstance().build(route[0]).navigation();
            // asSubclass throws ClassCastException if the named class is not an Activity.
            started(Class.forName(route[1]).asSubclass(Activity.class));
        }
    }

    @Test
    public void zlListAddWithoutDoorRecordIsRefused() {
        // No doorPerson here, so the cached door record is still null from the reset.
        ZlPersonListActivity list = launch(ZlPersonListActivity.class);
        click(list, R.id.tv_add);
        Activity add = follow(AddFamilyActivity.class);
        type(add, R.id.et_name, "孙小七");
        click(add, R.id.rb_male);
        type(add, R.id.et_phone, "13500135000");
        click(add, R.id.tv_save);
        assertToast("暂无门禁信息");
        // The refusal comes before any person is created on the door service.
        assertTrue(server.store.estate.people.isEmpty());
    }
}
