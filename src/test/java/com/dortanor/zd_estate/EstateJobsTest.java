/*
 * Drives the estate screens from end to end against the stub server, then checks the door
 * service's records in server.store.estate as well as what the screens show. Each test starts from
 * the base class's fresh door data and logged-in seed user. doorPerson seeds a person and the
 * cached door record when a screen needs one. Together the tests cover the registration wizard
 * ending in the owner centre, face photo updates, pass code keys, remote door opening, family
 * members and the 睿澜昭澜 supplier's separate form kept in shared preferences.
 */
package com.dortanor.zd_estate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dortanor.zd_common.bean.IOTEntity;
import com.dortanor.zd_estate.ui.activity.AddFamilyActivity;
import com.dortanor.zd_estate.ui.activity.MyFamilyActivity;
import com.dortanor.zd_estate.ui.activity.MyInfoActivity;
import com.dortanor.zd_estate.ui.activity.OwnerCenterActivity;
import com.dortanor.zd_estate.ui.activity.PassCodeActivity;
import com.dortanor.zd_estate.ui.activity.UpdateInfoActivity;
import com.dortanor.zd_estate.ui.activity.ZlAddPersonActivity;
import com.dortanor.zd_estate.ui.activity.ZlPersonListActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.EstateApi;
import stubserver.Store;

import static org.junit.Assert.*;

/** Door registration, face photo, pass code, owner centre, family members, the 睿澜昭澜 path. */
public class EstateJobsTest extends EstateTestBase {

    @Test
    public void registerWizardEndsInOwnerCentre() throws Exception {
        MainActivity main = launch(MainActivity.class);
        pick(main, R.id.tv_city, "上海市");
        pick(main, R.id.tv_area, "徐汇区");
        pick(main, R.id.tv_community, "幸福里小区");
        click(main, R.id.tv_next);
        // the door service's province, city and community are matched by code and name
        assertShows(main, "上海市");
        assertEventually("community matched", () -> visibleTexts(main).contains("幸福里小区"));
        // Waits for the step to hold a community number before any building is picked.
        awaitCommunityNumber(main);
        pick(main, R.id.tv_building, "1栋");
        pick(main, R.id.tv_house, "1栋102");
        pick(main, R.id.tv_role, "业主");
        click(main, R.id.tv_next);
        assertEventually("personal info step", () -> main.findViewById(R.id.et_id_num) != null);
        type(main, R.id.et_name, "王五");
        click(main, R.id.rb_male);
        type(main, R.id.et_id_num, "11010519491231002X");
        click(main, R.id.iv_take_picture);
        takePhoto(main);
        click(main, R.id.tv_next);
        assertEventually("register step", () -> main.findViewById(R.id.et_phone) != null);
        // The phone step comes prefilled with the logged-in user's phone.
        assertEquals(user.phone, text(main, R.id.et_phone));
        click(main, R.id.tv_next);
        assertShows(main, "注册成功");

        // The wizard's person is the first in the fresh store: role 业主 maps to people_type 100,
        // and house 1栋102 maps to H010102.
        EstateApi.Person p = server.store.estate.people.get(0);
        assertEquals("王五", p.people_name);
        assertEquals("11010519491231002X", p.people_idcard);
        assertEquals("100", p.people_type);
        assertFalse(p.people_photo.isEmpty());
        assertEquals("[H010102]", p.house_nos.toString());
        // The door record is stored as JSON keyed by phone; it points at the same people_no and is
        // marked face-authenticated, because a photo was sent.
        IOTEntity stored = new Gson().fromJson(server.store.estate.doorUsers.get(user.phone), IOTEntity.class);
        assertEquals(p.people_no, stored.getPeople_no());
        assertTrue(stored.isFace_auth());
        assertEquals("毅智创新", stored.getDoorSupplier());

        // A second next on the success step opens the owner centre and finishes the wizard.
        click(main, R.id.tv_next);
        Activity owner = follow(OwnerCenterActivity.class);
        assertTrue(main.isFinishing());
        assertShows(owner, "H010102");
    }

    @Test
    public void faceStepUpdatesPersonThenShowsPassCode() throws Exception {
        // A person with no photo and no face auth, so saving must first require a photo.
        EstateApi.Person p = doorPerson("赵六", user.phone, "101", false);
        p.people_photo = null;
        MyInfoActivity info = launch(MyInfoActivity.class);
        assertEquals("赵六", text(info, R.id.et_name));
        type(info, R.id.et_name, "赵六一");
        click(info, R.id.rb_female);
        click(info, R.id.tv_save);
        // Saving without a photo is refused with the incomplete-info toast.
        assertToast("请上传完整信息");
        click(info, R.id.iv_take_picture);
        takePhoto(info);
        click(info, R.id.tv_save);
        Intent passCode = started(PassCodeActivity.class);
        assertEquals("赵六一", p.people_name);
        // Female is sent as people_sex 2, while doorPerson seeds 1.
        assertEquals("2", p.people_sex);
        assertNotNull(p.people_photo);
        assertTrue(new Gson().fromJson(server.store.estate.doorUsers.get(user.phone), IOTEntity.class).isFace_auth());
        // The intent the save started is launched by hand, so the pass code screen gets the same
        // extras.
        Activity pass = launch(PassCodeActivity.class, passCode);
        assertEventually("key shown", () -> server.store.estate.keys.size() == 1 && visibleTexts(pass).contains(server.store.estate.keys.get(0).qr_code));
    }

    @Test
    public void passCodeShowsNewKeyForTheHouse() {
        EstateApi.Person p = doorPerson("张三", user.phone, "100", true);
        PassCodeActivity pass = launch(PassCodeActivity.class);
        // Opening the screen on its own makes the stub issue one key.
        assertEventually("key", () -> server.store.estate.keys.size() == 1);
        EstateApi.QrKey key = server.store.estate.keys.get(0);
        assertEquals(p.people_no, key.people_no);
        // The key belongs to the seeded person and house H010101 from doorPerson.
        assertEquals("H010101", key.house_no);
        assertShows(pass, key.qr_code);
        assertShows(pass, "有效期至 " + key.qr_endtime);
        // Refresh gets a new key rather than showing the old one again, so the store then holds
        // two.
        click(pass, R.id.tv_refresh);
        assertEventually("second key", () -> server.store.estate.keys.size() == 2);
        assertShows(pass, server.store.estate.keys.get(1).qr_code);
    }

    @Test
    public void ownerCentreOpensDoorRemotely() {
        Store.House h = server.store.houses.get(0);
        // The owner centre reads the house from these three extras, taken from the seed store's
        // first house.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnerCenterActivity.class)
                .putExtra("houseId", h.houseId).putExtra("houseName", h.houseName).putExtra("alternate1", h.alternate1);
        OwnerCenterActivity owner = launch(OwnerCenterActivity.class, intent);
        assertShows(owner, h.houseName);
        assertShows(owner, h.alternate1);
        // Counting from the current size keeps the check valid whatever opens the seed data
        // already holds.
        int before = server.store.estate.opens.size();
        click(owner, R.id.tv_open);
        assertShows(owner, "开门成功");
        assertEquals(before + 1, server.store.estate.opens.size());
        // The open is recorded against the logged-in member.
        assertEquals(user.memberId, server.store.estate.opens.get(before).memberId);
    }

    @Test
    public void memberWithoutHouseCannotOpen() {
        // The second seed user logs in and no doorPerson is added, so the cached door record stays
        // null from the reset.
        login(server.store.users.get(1));
        OwnerCenterActivity owner = launch(OwnerCenterActivity.class);
        click(owner, R.id.tv_open);
        assertShows(owner, "开门失败");
        assertTrue(server.store.estate.opens.isEmpty());
        click(owner, R.id.tv_pass_code);
        // With no cached door record, the pass code button is refused with the no-door-info toast.
        assertToast("暂无门禁信息");
    }

    @Test
    public void addFamilyMemberBindsHouseAndOffersShare() {
        // The owner must exist first, because the new member is bound to the owner's house
        // H010101.
        doorPerson("张三", user.phone, "100", true);
        AddFamilyActivity add = launch(AddFamilyActivity.class);
        type(add, R.id.et_name, "张小三");
        click(add, R.id.rb_female);
        type(add, R.id.et_phone, "13700137000");
        click(add, R.id.tv_save);
        // A successful save shows the share choices.
        assertShows(add, "微信好友");
        EstateApi.Person member = server.store.estate.people.get(1);
        assertEquals("张小三", member.people_name);
        // Family members get people_type 101, and their door record starts without face auth.
        assertEquals("101", member.people_type);
        assertEquals("[H010101]", member.house_nos.toString());
        IOTEntity record = new Gson().fromJson(server.store.estate.doorUsers.get("13700137000"), IOTEntity.class);
        assertEquals(member.people_no, record.getPeople_no());
        assertFalse(record.isFace_auth());
    }

    @Test
    public void familyListShowsMembersOfTheHouse() {
        doorPerson("张三", user.phone, "100", true);
        MyFamilyActivity family = launch(MyFamilyActivity.class);
        assertShows(family, "张三");
        assertShows(family, user.phone);
    }

    @Test
    public void updateMemberLoadsAndSaves() throws Exception {
        // The member is seeded first and the owner last, because doorPerson overwrites the cached
        // door record and the screen must act as the owner.
        EstateApi.Person member = doorPerson("张小三", "13700137000", "101", false);
        doorPerson("张三", user.phone, "100", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateInfoActivity.class).putExtra("phone", "13700137000");
        UpdateInfoActivity update = launch(UpdateInfoActivity.class, intent);
        assertEventually("loaded", () -> "张小三".equals(text(update, R.id.et_name)));
        type(update, R.id.et_name, "张晓三");
        click(update, R.id.rb_female);
        click(update, R.id.iv_take_picture);
        takePhoto(update);
        click(update, R.id.tv_save);
        // Saving finishes the screen with RESULT_OK for its caller.
        assertEventually("finished", update::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(update).getResultCode());
        assertEquals("张晓三", member.people_name);
        assertEquals("2", member.people_sex);
        assertNotNull(member.people_photo);
        // The door record keyed by the member's phone is rewritten as well as the person.
        assertEquals("张晓三", new Gson().fromJson(server.store.estate.doorUsers.get("13700137000"), IOTEntity.class).getPeople_name());
    }

    @Test
    public void zlPathAddsPersonAndListsIt() throws Exception {
        // No door person is needed here: the 睿澜昭澜 form writes a door record and a shared
        // preference entry under ZL_PERSON_INFO.
        ZlAddPersonActivity add = launch(ZlAddPersonActivity.class);
        type(add, R.id.et_name, "孙七");
        type(add, R.id.et_phone, "13600136000");
        click(add, R.id.tv_submit);
        assertToast("请上传完整信息");
        click(add, R.id.iv_take_picture);
        takePhoto(add);
        click(add, R.id.tv_submit);
        assertEventually("finished", add::isFinishing);
        assertEquals("睿澜昭澜", new Gson().fromJson(server.store.estate.doorUsers.get("13600136000"), IOTEntity.class).getDoorSupplier());
        assertTrue(SPUtils.getInstance().getString(ZlPersonListActivity.ZL_PERSON_INFO).contains("孙七"));
        Activity list = follow(ZlPersonListActivity.class);
        assertShows(list, "孙七");
        assertShows(list, "13600136000");
        // A laid-out first row shows the adapter bound the entry, beyond the text appearing
        // somewhere on screen.
        View row = ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.mDataRv)).getChildAt(0);
        assertNotNull(row);
    }
}
