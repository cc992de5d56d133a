/*
 * Runs the mall's order flows end to end in Robolectric against a stub server whose in-memory mall
 * store each test seeds and then inspects: cart checkout and balance payment with first-time
 * pay-password setup, a refused wrong password, a failing Alipay attempt, the rule that the
 * balance alone must cover an order, order-details actions, the order list and the receive-address
 * screens. Private helpers write rows straight into the store (putInCart, order) so a screen opens
 * on known data. Screens are driven with the base class's click and item, which call settle after
 * each action. Assertions read both the visible texts and the store objects, which the stub
 * changes in place, so a held Order or MallUser reference shows later server changes.
 */
package com.dortanor.zd_mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortanor.zd_mall.activity.ChooseReceiveAddressActivity;
import com.dortanor.zd_mall.activity.ConfirmOrderActivity;
import com.dortanor.zd_mall.activity.EditReceiveAddressActivity;
import com.dortanor.zd_mall.activity.InputPayPwActivity;
import com.dortanor.zd_mall.activity.OrderDetailsActivity;
import com.dortanor.zd_mall.activity.OrderListActivity;
import com.dortanor.zd_mall.activity.ShoppingCartActivity;
import com.dortanor.zd_mall.activity.StoreDetailActivity;
import com.dortanor.zd_mall.bean.AddressEntity;
import com.dortanor.zd_mall.bean.api.OrderStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.MallApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MallOrderTest extends MallTestBase {

    /**
     * Adds a cart row for user u straight to the stub store, so the cart screen lists it when it
     * loads, as checkout() expects for goods 101.
     */
    private void putInCart(MallApi.MallUser u, String goodsId, int num) {
        MallApi.CartItem c = new MallApi.CartItem();
        c.userPhone = u.userPhone;
        c.merchantGoodsId = goodsId;
        c.num = num;
        server.store.mall.carts.add(c);
    }

    /** From the cart: check the first store and settle it. */
    private ConfirmOrderActivity checkout() {
        // Waits for goods 101's name, then ticks the first store's select-all box and its submit
        // button. follow returns the ConfirmOrderActivity that this submit started. Only store row
        // 0 is used.
        ShoppingCartActivity c = launch(ShoppingCartActivity.class);
        assertTrue(waitFor(() -> showing(c, "红富士苹果"), 8000));
        RecyclerView stores = c.findViewById(R.id.rl_shopcart);
        click(item(stores, 0).findViewById(R.id.cb_store_all));
        click(item(stores, 0).findViewById(R.id.t_submit));
        return follow(ConfirmOrderActivity.class);
    }

    /**
     * The code view with this id holds its EditText as child 1. Setting the whole code at once
     * stands in for typing it, and settle(100) lets the view react before the caller checks.
     */
    private static void typeCode(Activity a, int id, String code) {
        ((EditText) ((ViewGroup) a.findViewById(id)).getChildAt(1)).setText(code);
        settle(100);
    }

    /**
     * Presses the confirm button of the most recent dialog, which is the tips dialog that cancel,
     * delete and refund open before acting.
     */
    private static void confirmTips() {
        ShadowDialog.getLatestDialog().findViewById(com.dortanor.zd_common.R.id.btn_dialog_tips_determine).performClick();
        settle(100);
    }

    /**
     * Seeds one order of goods 101 straight into the store: two units at retail 12.80, so
     * totalAmount is 25.60 = 2 × 12.80, and payAmount equals it with no discount. The id is "8800"
     * plus the current order count, so the first seeded order is 88000 and the next 88001. state
     * and payType are stored as given: tests pass 1 with -1 for unpaid, 2 for cancelled and 5 with
     * 0 for paid.
     */
    private MallApi.Order order(MallApi.MallUser u, int state, int payType) {
        MallApi.Order o = new MallApi.Order();
        o.orderId = "8800" + server.store.mall.orders.size();
        o.userPhone = u.userPhone;
        o.merchantId = "1001";
        o.name = "张三";
        o.phone = u.userPhone;
        o.orderType = 1;
        o.orderState = state;
        o.payType = payType;
        o.createdAt = System.currentTimeMillis();
        MallApi.OrderGoods g = new MallApi.OrderGoods();
        g.orderGoodsId = o.orderId + "-1";
        g.merchantGoodsId = "101";
        g.goodsName = "红富士苹果";
        g.goodsMainImg = "/files/goods101.png";
        g.goodsRetailPrice = new BigDecimal("12.80");
        g.goodsMemberPrice = new BigDecimal("9.90");
        g.num = 2;
        o.goods.add(g);
        o.totalAmount = new BigDecimal("25.60");
        o.discountAmount = BigDecimal.ZERO;
        o.payAmount = o.totalAmount;
        server.store.mall.orders.add(o);
        return o;
    }

    /** Checkout (name/phone required), order stored with the cart's goods, first balance payment sets the password. */
    @Test
    public void checkoutAndPayByBalanceSettingPassword() {
        // Two units at 12.80 give the 25.60 total that the confirm screen must show.
        putInCart(zhangsan, "101", 2);
        ConfirmOrderActivity co = checkout();
        assertTrue(waitFor(() -> showing(co, "合计：¥25.60"), 5000));
        click(co.findViewById(R.id.bt_submit));
        // the fields are checked once the stand-in has validated the goods
        assertTrue(waitFor(() -> "请输入提货人姓名".equals(lastToast()), 5000));
        ((EditText) co.findViewById(R.id.et_address_personal_name)).setText("张三");
        ((EditText) co.findViewById(R.id.et_address_personal_tel)).setText("");
        // The name is filled and the phone left empty, so the next submit must fail on the phone
        // check and still store no order.
        settle(600);
        click(co.findViewById(R.id.bt_submit));
        assertTrue(waitFor(() -> "请输入提货人手机号".equals(lastToast()), 5000));
        assertTrue(server.store.mall.orders.isEmpty());

        ((EditText) co.findViewById(R.id.et_address_personal_tel)).setText("13800138000");
        ((EditText) co.findViewById(R.id.et_delivery_remark_content)).setText("下午来取");
        settle(600);
        // With name, phone and remark filled, the submit stores one order with the remark and both
        // units, and the cart count for 101 reads 0 afterwards.
        click(co.findViewById(R.id.bt_submit));
        assertTrue(waitFor(() -> server.store.mall.orders.size() == 1, 5000));
        MallApi.Order o = server.store.mall.orders.get(0);
        assertEquals(0, new BigDecimal("25.60").compareTo(o.payAmount));
        assertEquals("下午来取", o.orderRemark);
        assertEquals(2, o.goods.get(0).num);
        assertEquals(0, cartNum(zhangsan.userPhone, "101"));

        // the pay dialog shows the wallet
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && visibleTexts(co).contains("余额可抵扣￥25.6"), 5000));
        // Choosing the balance and then OK starts InputPayPwActivity. started returns its intent,
        // which is launched by hand and later replayed as the request of the result.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.ll_balance));
        click(dialog.findViewById(R.id.bt_ok));
        Intent request = started(InputPayPwActivity.class);
        Activity pw = launch(InputPayPwActivity.class, request);
        settle(500);
        // The same six digits are entered as code and as confirmation. This sets the pay password
        // on the stub user, and the screen finishes with result code 1111.
        typeCode(pw, R.id.verificationCodeView, "135790");
        typeCode(pw, R.id.verificationCodeView_confirm, "135790");
        assertTrue(waitFor(pw::isFinishing, 5000));
        assertEquals("135790", zhangsan.payPassword);
        assertEquals(1111, Shadows.shadowOf(pw).getResultCode());

        // The result is handed to the confirm screen by hand because the password screen was
        // launched apart from it. On 1111 the balance payment goes through: 200 − 25.60 leaves
        // 174.40, and the order moves to state 5, which the details screen shows as 待提货.
        Shadows.shadowOf(co).receiveResult(request, 1111, null);
        assertTrue(waitFor(() -> o.orderState == 5, 5000));
        assertEquals(0, new BigDecimal("174.40").compareTo(zhangsan.balance));
        Activity details = follow(OrderDetailsActivity.class);
        assertTrue(waitFor(() -> showing(details, "待提货"), 5000));
    }

    /** A wrong pay password is refused; the balance payment is not made. */
    @Test
    public void wrongPayPasswordIsRefused() {
        // The second seeded user logs in, replacing the base class's login, and owns the unpaid
        // order.
        MallApi.MallUser lisi = server.store.mall.users.get(1);
        loginMall(lisi);
        MallApi.Order o = order(lisi, 1, -1);
        // With intent_type 1 the screen asks for the existing password, as its 输入支付密码 title shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPayPwActivity.class).putExtra("intent_type", 1);
        InputPayPwActivity pw = launch(InputPayPwActivity.class, intent);
        assertTrue(waitFor(() -> showing(pw, "输入支付密码"), 5000));
        // 000000 is not lisi's password. The screen toasts 密码错误 and finishes with RESULT_CANCELED,
        // payChecked holds no entry for lisi, and the order stays at state 1.
        typeCode(pw, R.id.verificationCodeView, "000000");
        assertTrue(waitFor(pw::isFinishing, 5000));
        assertEquals("密码错误", lastToast());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(pw).getResultCode());
        assertNull(server.store.mall.payChecked.get(lisi.userPhone));
        assertEquals(1, o.orderState);
    }

    /** Alipay is a billing host: its stand-in answers unpaid and the order stays unpaid. */
    @Test
    public void alipayLeavesOrderUnpaid() {
        // An unpaid order of 25.60 against the seeded balance of 200, which the final assertion
        // shows must not change.
        MallApi.Order o = order(zhangsan, 1, -1);
        OrderDetailsActivity d = launch(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("name", o.orderId));
        assertTrue(waitFor(() -> showing(d, "待付款"), 5000));
        click(d.findViewById(R.id.bt_status));
        // Waits until the latest dialog is the showing pay dialog with an Alipay option, so an
        // older dialog is not used by mistake.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.fl_alipay) != null, 5000));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.fl_alipay));
        click(dialog.findViewById(R.id.bt_ok));
        // Accepts 支付失败 or any toast containing 失败. Neither the state nor the balance may change.
        assertTrue(waitFor(() -> "支付失败".equals(lastToast()) || String.valueOf(lastToast()).contains("失败"), 8000));
        assertEquals(1, o.orderState);
        assertEquals(0, new BigDecimal("200").compareTo(zhangsan.balance));
    }

    /** Payment rule: the balance alone is accepted only when it covers the whole order. */
    @Test
    public void balanceAloneMustCoverOrder() {
        // A balance of 10.00 is below the 25.60 order, so the dialog offers 余额可抵扣￥10.0 and the
        // balance alone cannot pay.
        zhangsan.balance = new BigDecimal("10.00");
        MallApi.Order o = order(zhangsan, 1, -1);
        OrderDetailsActivity d = launch(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("name", o.orderId));
        assertTrue(waitFor(() -> showing(d, "待付款"), 5000));
        click(d.findViewById(R.id.bt_status));
        assertTrue(waitFor(() -> visibleTexts(d).contains("余额可抵扣￥10.0"), 5000));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.ll_balance));
        click(dialog.findViewById(R.id.bt_ok));
        // OK with only the balance selected is refused with 请选择支付方式: the dialog stays open, no
        // activity is started and the order stays at state 1.
        assertEquals("请选择支付方式", lastToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Shadows.shadowOf(d).peekNextStartedActivity());
        assertEquals(1, o.orderState);
    }

    /** Order details: status, goods, amounts; copy the number; cancel; delete; refund a paid order. */
    @Test
    public void orderDetailsCopyCancelDeleteRefund() {
        // The unpaid order's screen shows its id, the goods name, and x2 for the two units.
        MallApi.Order unpaid = order(zhangsan, 1, -1);
        OrderDetailsActivity d = launch(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("name", unpaid.orderId));
        assertTrue(waitFor(() -> showing(d, "待付款") && showing(d, "红富士苹果") && showing(d, unpaid.orderId), 5000));
        assertTrue(visibleTexts(d).toString(), showing(d, "x2"));
        // Copy puts the order id, e.g. 88000, into the clipboard's first item.
        click(d.findViewById(R.id.bt_copy));
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(unpaid.orderId, cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Cancel acts only after the tips confirmation: the state becomes 2 and the screen shows
        // 已取消. Delete then marks the order deleted and finishes the screen.
        click(d.findViewById(R.id.bt_cancel_order));
        confirmTips();
        assertTrue(waitFor(() -> unpaid.orderState == 2 && showing(d, "已取消"), 5000));
        click(d.findViewById(R.id.bt_delete_order));
        confirmTips();
        assertTrue(waitFor(() -> unpaid.deleted && d.isFinishing(), 5000));

        // A paid order is seeded in state 5 without charging the balance, so the refund of 25.60
        // raises the balance from 200 to 225.60 and moves the state to 7.
        MallApi.Order paid = order(zhangsan, 5, 0);
        OrderDetailsActivity p = launch(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("name", paid.orderId));
        assertTrue(waitFor(() -> showing(p, "待提货") && showing(p, "申请退款"), 5000));
        click(p.findViewById(R.id.bt_request_refund));
        confirmTips();
        assertTrue(waitFor(() -> paid.orderState == 7, 5000));
        assertEquals(0, new BigDecimal("225.60").compareTo(zhangsan.balance));
        assertTrue(waitFor(() -> showing(p, "已退款"), 5000));
    }

    /** The order list from its route: tabs by state, delete a cancelled order, open the store. */
    @Test
    public void orderListTabsDeleteAndStore() {
        // One unpaid order (1) and one cancelled order (2) give rows under the 待付款 and 已取消 tabs.
        MallApi.Order unpaid = order(zhangsan, 1, -1);
        MallApi.Order cancelled = order(zhangsan, 2, -1);
        // Opened through the route /supermall/MallOrderList; follow picks up the OrderListActivity
        // that the navigation started.
        ARouter.getInstance().build("/supermall/MallOrderList").navigation();
        OrderListActivity l = follow(OrderListActivity.class);
        assertTrue(waitFor(() -> showing(l, "全部") && showing(l, "待付款") && showing(l, "已取消"), 5000));

        // Several tab pages may hold a list with the id recyclerView. findList returns the first
        // one that is shown and has rows.
        RecyclerView all = findList(l.getWindow().getDecorView());
        View cancelledRow = null;
        // Scans every row and keeps the last whose status reads 已取消. If none matches, cancelledRow
        // stays null and the click below throws.
        for (int i = 0; i < all.getAdapter().getItemCount(); i++) {
            View row = item(all, i);
            if ("已取消".contentEquals(((TextView) row.findViewById(R.id.tv_order_status)).getText())) cancelledRow = row;
        }
        click(cancelledRow.findViewById(R.id.bt_delete_order));
        confirmTips();
        assertTrue(waitFor(() -> cancelled.deleted, 5000));
        assertFalse(unpaid.deleted);

        // Tapping the first row's store name starts StoreDetailActivity with merchant id 1001 in
        // the name extra.
        click(item(all, 0).findViewById(R.id.tv_store_name));
        Intent store = started(StoreDetailActivity.class);
        assertEquals("1001", store.getStringExtra("name"));

        // a changed order state reloads the list; a tap before the answer finds no stale row
        View row = item(all, 0);
        // The row is taken before the event. Posting OrderStateEvent makes the list reload, and a
        // click on the old row must not fail before the answer comes. Nothing is asserted: the
        // test passes if nothing throws.
        EventBus.getDefault().post(new OrderStateEvent());
        row.performClick();
        settle(100);
    }

    /** Addresses: the default first, add one with the region picker, edit it, delete it. */
    @Test
    public void chooseAddEditDeleteAddress() {
        // The catcher records the address that the list posts when one is chosen.
        AddressCatcher catcher = new AddressCatcher();
        EventBus.getDefault().register(catcher);
        MallApi.Address home = new MallApi.Address();
        home.id = "30001";
        home.userPhone = zhangsan.userPhone;
        home.fullName = "张三";
        home.phone = "13800138000";
        home.provinceCode = "310000";
        home.cityCode = "310100";
        home.countyCode = "310101";
        home.address = "人民大道1号";
        home.sex = "MALE";
        home.addressLabel = "HOME";
        home.defaultAddressFlag = "N";
        // One non-default home address with codes 310000/310100/310101. The list shows the region
        // names joined with the street: 上海市上海市黄浦区人民大道1号.
        server.store.mall.addresses.add(home);

        ChooseReceiveAddressActivity c = launch(ChooseReceiveAddressActivity.class);
        assertTrue(waitFor(() -> showing(c, "上海市上海市黄浦区人民大道1号"), 5000));
        click(c.findViewById(R.id.bt_address_add));
        Activity add = follow(EditReceiveAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_tel)).setText("13900139000");
        ((EditText) add.findViewById(R.id.et_address)).setText("东长安街2号");
        // The region picker opens three AlertDialogs in turn: province, city, county. Each pick is
        // found by its text, the last match wins, and pos stays -1 if the name is absent.
        click(add.findViewById(R.id.tv_address));
        for (String pick : new String[]{"北京市", "北京市", "东城区"}) {
            assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            int pos = -1;
            for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
                if (pick.equals(dialog.getListView().getAdapter().getItem(i).toString())) pos = i;
            }
            Shadows.shadowOf(dialog).clickOnItem(pos);
            settle(100);
        }
        ((android.widget.CompoundButton) add.findViewById(R.id.switch_default)).setChecked(true);
        click(add.findViewById(R.id.bt_address_save));
        assertTrue(waitFor(() -> server.store.mall.addresses.size() == 2, 5000));
        MallApi.Address added = server.store.mall.addresses.get(1);
        assertEquals("李四", added.fullName);
        assertEquals("110101", added.countyCode);
        assertEquals("Y", added.defaultAddressFlag);
        assertEquals("31.2304", added.latitude);
        assertEquals("121.4737", added.longitude);

        // back on the list, the new default comes first; choosing it posts it to checkout
        c.recreate();
        ChooseReceiveAddressActivity c2 = launch(ChooseReceiveAddressActivity.class);
        assertTrue(waitFor(() -> showing(c2, "李四"), 5000));
        RecyclerView list = c2.findViewById(R.id.rv_address);
        View first = item(list, 0);
        assertEquals("李四", ((TextView) first.findViewById(R.id.tv_contact_name)).getText().toString());

        // The edit form opens prefilled from the row. Saving changes only the street, and county
        // code 110101 stays.
        click(first.findViewById(R.id.iv_address_edit));
        Activity edit = follow(EditReceiveAddressActivity.class);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_address)).setText("东长安街8号");
        click(edit.findViewById(R.id.bt_address_save));
        assertTrue(waitFor(() -> "东长安街8号".equals(added.address), 5000));
        assertEquals("110101", added.countyCode);

        // Clicking the row itself, not its edit icon, posts its AddressEntity on EventBus, where
        // the catcher receives it.
        click(item(list, 0));
        assertEquals("李四", catcher.chosen.getFullName());
        EventBus.getDefault().unregister(catcher);

        ChooseReceiveAddressActivity c3 = launch(ChooseReceiveAddressActivity.class);
        assertTrue(waitFor(() -> showing(c3, "李四"), 5000));
        // The toolbar's right text switches the list into selection. Row 1 is the older home
        // address, now listed after the default, so checking it and deleting leaves only the new
        // address.
        click(c3.findViewById(R.id.tv_toolbar_right));
        RecyclerView l3 = c3.findViewById(R.id.rv_address);
        click(item(l3, 1).findViewById(R.id.cb_wechat_pay));
        click(c3.findViewById(R.id.bt_address_delete));
        assertTrue(waitFor(() -> server.store.mall.addresses.size() == 1, 5000));
        assertEquals("李四", server.store.mall.addresses.get(0).fullName);
    }

    /** Stands for the checkout screen, which receives the chosen address on EventBus. */
    public static class AddressCatcher {
        /**
         * The last address received, null until a choice posts one.
         */
        AddressEntity chosen;

        @Subscribe
        public void on(AddressEntity e) {
            chosen = e;
        }
    }

    /**
     * Depth-first search for the first RecyclerView with the id recyclerView that has an adapter
     * with at least one row and is shown; returns null when none qualifies. The isShown and row
     * checks skip other tab pages that hold the same id.
     */
    static RecyclerView findList(View v) {
        if (v instanceof RecyclerView && v.getId() == R.id.recyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0 && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
