/*
 * Routes every data request in the app's module layer through one object: local key-value settings
 * go to PreferencesHelper, and remote calls that return RxJava Observables go to HttpHelper. Each
 * method hands its arguments, in their declared order, to the same-named method on one of the two
 * helpers and returns that result untouched. Nothing is cached, validated, converted or combined
 * here, and no schedulers or error handling are added. The two helper references are the only
 * state, and both are set once by the injected constructor.
 */
package com.dortanor.zd_mall.module;

import com.dortanor.zd_mall.bean.AdEntity;
import com.dortanor.zd_mall.bean.AddScoreOrderDetailsEntity;
import com.dortanor.zd_mall.bean.AddressEntity;
import com.dortanor.zd_mall.bean.AppVersionEntity;
import com.dortanor.zd_mall.bean.BGAEntity;
import com.dortanor.zd_mall.bean.BankEntity;
import com.dortanor.zd_mall.bean.CartEntity;
import com.dortanor.zd_mall.bean.CityEntity;
import com.dortanor.zd_mall.bean.CommitOrderEntity;
import com.dortanor.zd_mall.bean.CouponEntity;
import com.dortanor.zd_mall.bean.LocationEntity;
import com.dortanor.zd_mall.bean.MemberEntity;
import com.dortanor.zd_mall.bean.MemberSharedEntity;
import com.dortanor.zd_mall.bean.MessageEntity;
import com.dortanor.zd_mall.bean.OrderDetailsEntity;
import com.dortanor.zd_mall.bean.OrderEntity;
import com.dortanor.zd_mall.bean.PayStateEntity;
import com.dortanor.zd_mall.bean.PlatformEntity;
import com.dortanor.zd_mall.bean.RebateClassifyBean;
import com.dortanor.zd_mall.bean.RefundDataEntity;
import com.dortanor.zd_mall.bean.RefundDetailsEntity;
import com.dortanor.zd_mall.bean.RefundEntity;
import com.dortanor.zd_mall.bean.RegionTreeEntity;
import com.dortanor.zd_mall.bean.RuleEntity;
import com.dortanor.zd_mall.bean.ScoreEntity;
import com.dortanor.zd_mall.bean.ShoppingAdEntity;
import com.dortanor.zd_mall.bean.UserEntity;
import com.dortanor.zd_mall.bean.WalletEntity;
import com.dortanor.zd_mall.bean.WithDrawRateDetail;
import com.dortanor.zd_mall.bean.WithdrawEntity;
import com.dortanor.zd_mall.bean.api.BankApi;
import com.dortanor.zd_mall.bean.api.BaseResponse;
import com.dortanor.zd_mall.bean.api.CommodityBean;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.bean.api.RecordApi;
import com.dortanor.zd_mall.bean.store.CommodityClassifyEntity;
import com.dortanor.zd_mall.bean.store.StoreEntity;
import com.dortanor.zd_mall.bean.taodian.BannerEntity;
import com.dortanor.zd_mall.bean.taodian.GoodsEntity;
import com.dortanor.zd_mall.bean.taodian.ShoppingEntity;
import com.dortanor.zd_mall.bean.taodian.TaoBaoLinkResponse;
import com.dortanor.zd_mall.module.http.HttpHelper;
import com.dortanor.zd_mall.module.http.IHttpHelper;
import com.dortanor.zd_mall.module.prefs.IPreferencesHelper;
import com.dortanor.zd_mall.module.prefs.PreferencesHelper;
import com.dortanor.zd_mall.pay.WechatPayEntity;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Because the class is concrete and implements both IHttpHelper and IPreferencesHelper, adding a
 * method to either interface will not compile until a matching forwarder is added here. Callers
 * can therefore hold one reference for both storage and network work.
 */
public class DataManager implements IHttpHelper, IPreferencesHelper {
    /**
     * Declared as the concrete HttpHelper rather than IHttpHelper, so a test double has to be an
     * HttpHelper subclass. It is the only path to the network in this class.
     */
    private HttpHelper mHttp;
    /**
     * Like mHttp, this is not null-checked. If null is injected, the failure shows up as a
     * NullPointerException on the first delegated call, not at construction.
     */
    private PreferencesHelper mPreferences;

    /**
     * Marked for a javax.inject-style injector. The class never reassigns either field after this
     * constructor runs.
     */
    @Inject
    public DataManager(HttpHelper mHttp, PreferencesHelper mPreferences) {
        this.mHttp = mHttp;
        this.mPreferences = mPreferences;
    }

    /**
     * Writes straight through to PreferencesHelper. DataManager keeps no copy, so getLoginCookie
     * reads back whatever that helper holds.
     */
    @Override
    public void setLoginCookie(String cookie) {
        mPreferences.setLoginCookie(cookie);
    }

    /**
     * Account, password and cookie are stored independently. Setting one does not set or clear the
     * others.
     */
    @Override
    public void setLoginAccount(String account) {
        mPreferences.setLoginAccount(account);
    }

    /**
     * Forwarded exactly as given, with no transformation applied in this class.
     */
    @Override
    public void setLoginPassword(String password) {
        mPreferences.setLoginPassword(password);
    }

    /**
     * History is a single String at this layer. Any list structure inside it is encoded and
     * decoded by the caller.
     */
    @Override
    public void setHistory(String history) {
        mPreferences.setHistory(history);
    }

    /**
     * Each getter asks PreferencesHelper again on every call. No value is remembered in
     * DataManager between calls.
     */
    @Override
    public String getLoginCookie() {
        return mPreferences.getLoginCookie();
    }

    @Override
    public String getLoginAccount() {
        return mPreferences.getLoginAccount();
    }

    @Override
    public String getLoginPassword() {
        return mPreferences.getLoginPassword();
    }

    /**
     * Returns whatever PreferencesHelper returns, including its result when nothing has been
     * stored yet.
     */
    @Override
    public String getHistory() {
        return mPreferences.getHistory();
    }

    /**
     * Like every network method below, this returns the helper's Observable as is. No subscribeOn,
     * observeOn or error mapping is applied, so threading and failure handling stay with the
     * subscriber.
     */
    @Override
    public Observable<BaseResponse<List<BGAEntity>>> getStoreBanner() {
        return mHttp.getStoreBanner();
    }

    @Override
    public Observable<BaseResponse<String>> validateCode(String phone) {
        return mHttp.validateCode(phone);
    }

    /**
     * Four positional Strings. A swapped phone and code would still compile, so keep the order
     * aligned with HttpHelper.register.
     */
    @Override
    public Observable<BaseResponse<String>> register(String phone, String password, String code, String inviteCode) {
        return mHttp.register(phone, password, code, inviteCode);
    }

    /**
     * Takes latitude before longitude as doubles. addshoppingAddress and storeInfo instead take
     * longitude before latitude as Strings, so copy-pasting arguments between them silently swaps
     * the coordinates.
     */
    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> getRegisterMerchant(double latitude, double longitude, String keyword, int nowPage, int pageSize) {
        return mHttp.getRegisterMerchant(latitude, longitude, keyword, nowPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<AddressEntity>>> shoppingAddressList() {
        return mHttp.shoppingAddressList();
    }

    /**
     * Eleven String parameters, so the compiler cannot catch a misordered argument. Both isDefault
     * and the coordinates arrive as text and are forwarded without parsing.
     */
    @Override
    public Observable<BaseResponse<String>> addshoppingAddress(String fullName, String phone,
                                                               String province, String city,
                                                               String county, String address,
                                                               String sex, String isDefault,
                                                               String addressLabel, String longitude, String latitude) {
        return mHttp.addshoppingAddress(fullName, phone, province, city, county, address, sex, isDefault, addressLabel, longitude, latitude);
    }

    /**
     * Same parameters as addshoppingAddress with addressId in front. A change to one signature
     * needs the same change to the other and to both HttpHelper methods.
     */
    @Override
    public Observable<BaseResponse<String>> editShoppingAddress(String addressId, String fullName,
                                                                String phone, String province,
                                                                String city, String county,
                                                                String address, String sex,
                                                                String isDefault, String addressLabel,
                                                                String longitude, String latitude) {
        return mHttp.editShoppingAddress(addressId, fullName, phone, province, city, county,
                address, sex, isDefault, addressLabel, longitude, latitude);
    }

    /**
     * The array reference is passed on without copying. A null or empty array reaches HttpHelper
     * as it is.
     */
    @Override
    public Observable<BaseResponse<String>> deleteShoppingAddress(String[] addressIds) {
        return mHttp.deleteShoppingAddress(addressIds);
    }

    @Override
    public Observable<BaseResponse<List<RegionTreeEntity>>> queryRegionTree() {
        return mHttp.queryRegionTree();
    }

    @Override
    public Observable<BaseResponse<PlatformEntity>> platformIntrodution() {
        return mHttp.platformIntrodution();
    }

    /**
     * Unlike the other submit-style calls here, the payload type is Integer rather than String.
     */
    @Override
    public Observable<BaseResponse<Integer>> applyPlatform(String name, String contact, String phone,
                                                           String province, String city,
                                                           String address, String description) {
        return mHttp.applyPlatform(name, contact, phone, province, city, address, description);
    }

    /**
     * The UserEntity in the response is not stored here. Persisting login state through
     * setLoginCookie and the other setters is left to the caller.
     */
    @Override
    public Observable<BaseResponse<UserEntity>> login(String code) {
        return mHttp.login(code);
    }

    /**
     * Only the remote call is made. The cookie, account and password held in preferences are left
     * as they are unless the caller clears them.
     */
    @Override
    public Observable<BaseResponse<String>> logout() {
        return mHttp.logout();
    }

    @Override
    public Observable<BaseResponse<UserEntity>> queryMember() {
        return mHttp.queryMember();
    }

    @Override
    public Observable<BaseResponse<List<String>>> pushPic(String path) {
        return mHttp.pushPic(path);
    }

    /**
     * fileId comes first and name second, both Strings, so their order must match
     * HttpHelper.updateMemberName.
     */
    @Override
    public Observable<BaseResponse<String>> updateMemberName(String fileId, String name) {
        return mHttp.updateMemberName(fileId, name);
    }

    @Override
    public Observable<BaseResponse<String>> updateMemberHeadImg(String headImg) {
        return mHttp.updateMemberHeadImg(headImg);
    }

    /**
     * memberId and phone are both Strings and are forwarded in this order.
     */
    @Override
    public Observable<BaseResponse<String>> updatePhone(String memberId, String phone) {
        return mHttp.updatePhone(memberId, phone);
    }

    /**
     * Takes a code alongside the old and new password, while updatePayPassword below takes only
     * the two passwords.
     */
    @Override
    public Observable<BaseResponse<String>> updatePassword(String oldPassword, String newPassword, String code) {
        return mHttp.updatePassword(oldPassword, newPassword, code);
    }

    @Override
    public Observable<BaseResponse<String>> updatePayPassword(String oldPassword, String newPassword) {
        return mHttp.updatePayPassword(oldPassword, newPassword);
    }

    /**
     * There is no page-size argument here, unlike nameSearchStore and getRegisterMerchant.
     */
    @Override
    public Observable<BaseResponse<ListRes<MessageEntity>>> messageList(String memberId, int nowPage) {
        return mHttp.messageList(memberId, nowPage);
    }

    @Override
    public Observable<BaseResponse<MessageEntity>> messageDetail(String messageId) {
        return mHttp.messageDetail(messageId);
    }

    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> colleationList(String memberId, int nopage) {
        return mHttp.colleationList(memberId, nopage);
    }

    /**
     * colleationAdd and colleationCancel share the shape (goodsId, int type), and colleationDelete
     * takes a single String. Any joining of several ids into collectionids is done by the caller.
     */
    @Override
    public Observable<BaseResponse<String>> colleationCancel(String goodsId, int type) {
        return mHttp.colleationCancel(goodsId, type);
    }

    @Override
    public Observable<BaseResponse<String>> colleationAdd(String goodsId, int type) {
        return mHttp.colleationAdd(goodsId, type);
    }

    @Override
    public Observable<BaseResponse<String>> colleationDelete(String collectionids) {
        return mHttp.colleationDelete(collectionids);
    }

    @Override
    public Observable<BaseResponse<LocationEntity>> locationInformation(String addressName) {
        return mHttp.locationInformation(addressName);
    }

    /**
     * Both codes and the isCity flag are forwarded together. DataManager does not pick one code
     * based on the flag.
     */
    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> nearbyStore(String cityCode, String countyCode, boolean isCity, int pageNum) {
        return mHttp.nearbyStore(cityCode, countyCode, isCity, pageNum);
    }

    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> nameSearchStore(String name, int nowPage, int pageSize) {
        return mHttp.nameSearchStore(name, nowPage, pageSize);
    }

    /**
     * isInvalid is an int rather than a boolean, and storeId comes after the page number.
     */
    @Override
    public Observable<BaseResponse<ListRes<CommodityBean>>> nameSearchGoods(String name, int nowPage, int isInvalid, String storeId) {
        return mHttp.nameSearchGoods(name, nowPage, isInvalid, storeId);
    }

    @Override
    public Observable<BaseResponse<StoreEntity>> storeInformation(String storeId) {
        return mHttp.storeInformation(storeId);
    }

    @Override
    public Observable<BaseResponse<List<CommodityClassifyEntity>>> storeCommodityClassify(String id) {
        return mHttp.storeCommodityClassify(id);
    }

    @Override
    public Observable<BaseResponse<List<CommodityClassifyEntity>>> storeThreeClassify(String type, String id) {
        return mHttp.storeThreeClassify(type, id);
    }

    /**
     * storeIds and classIds are single Strings. Any separator used to pack several ids into them
     * is chosen by the caller.
     */
    @Override
    public Observable<BaseResponse<ListRes<CommodityBean>>> storeCommodity(int type, String storeIds, String classIds, int nowPage) {
        return mHttp.storeCommodity(type, storeIds, classIds, nowPage);
    }

    @Override
    public Observable<BaseResponse<ListRes<CommodityBean>>> storeThreeClassifyGoods(String storeId, String goodsClassId, int pageNumber, int pageSize) {
        return mHttp.storeThreeClassifyGoods(storeId, goodsClassId, pageNumber, pageSize);
    }

    /**
     * addCart takes an int memberId and a list, whereas addToCart takes a String storeId, a String
     * of product ids and a count. These are two differently shaped cart-add requests.
     */
    @Override
    public Observable<BaseResponse<String>> addCart(int memberId, List<CommodityBean> goods) {
        return mHttp.addCart(memberId, goods);
    }

    @Override
    public Observable<BaseResponse<String>> addToCart(String storeId, String productIds, int num) {
        return mHttp.addToCart(storeId, productIds, num);
    }

    @Override
    public Observable<BaseResponse<List<CommodityBean>>> merchantCartList(String cartId) {
        return mHttp.merchantCartList(cartId);
    }

    /**
     * The page here is a String, while most paging arguments in this class are int. The caller
     * converts, for example page 2 as "2".
     */
    @Override
    public Observable<BaseResponse<ListRes<CartEntity>>> cartList(String memberId, String nopage) {
        return mHttp.cartList(memberId, nopage);
    }

    /**
     * Same arguments as cartList, but the payload is a single CartEntity rather than a ListRes.
     */
    @Override
    public Observable<BaseResponse<CartEntity>> cartListByMerchant(String memberId, String nopage) {
        return mHttp.cartListByMerchant(memberId, nopage);
    }

    /**
     * The two arrays go on as separate references. Nothing here checks that their lengths or order
     * correspond.
     */
    @Override
    public Observable<BaseResponse<String>> deleteCart(String[] shoppingCartDetailIds, String[] shoppingCartIds) {
        return mHttp.deleteCart(shoppingCartDetailIds, shoppingCartIds);
    }

    @Override
    public Observable<BaseResponse<String>> deleteFromCart(String merchantId, String[] eid) {
        return mHttp.deleteFromCart(merchantId, eid);
    }

    /**
     * validMerchantGoods and updateCart take the same List<CommodityBean> type. The list is
     * forwarded by reference without a copy.
     */
    @Override
    public Observable<BaseResponse<String>> validMerchantGoods(List<CommodityBean> merchantList) {
        return mHttp.validMerchantGoods(merchantList);
    }

    @Override
    public Observable<BaseResponse<String>> updateCart(List<CommodityBean> merchantList) {
        return mHttp.updateCart(merchantList);
    }

    @Override
    public Observable<BaseResponse<CommodityBean>> commodityDetails(String goodsId, String memberId) {
        return mHttp.commodityDetails(goodsId, memberId);
    }

    @Override
    public Observable<BaseResponse<List<CommodityBean>>> commodityRecommend(String goodsId, String memberId) {
        return mHttp.commodityRecommend(goodsId, memberId);
    }

    @Override
    public Observable<BaseResponse<ScoreEntity>> scoreList(String memberId, String storeId, int page) {
        return mHttp.scoreList(memberId, storeId, page);
    }

    /**
     * fileId is varargs. Calling with no trailing arguments forwards an empty array, while an
     * explicit null forwards a null array.
     */
    @Override
    public Observable<BaseResponse<String>> addScore(String commodityId, String orderId, String memberId, String content, String... fileId) {
        return mHttp.addScore(commodityId, orderId, memberId, content, fileId);
    }

    /**
     * Eighteen positional parameters, many of them String. Amounts are float here, while addOrder
     * and orderPay use BigDecimal. activityState is a boxed Integer, so it can be null and is
     * forwarded as null.
     */
    @Override
    public Observable<BaseResponse<CommitOrderEntity>> commitOrder(
            String memberId,
            String merchantId,
            String addressId,
            String usedRedId,
            String deliveryRemark,
            String invoiceHeader,
            int payType,
            float allPrice,
            float costPrice,
            float totalPrice,
            String contact,
            String contactTel,
            String freight,
            int freightMode,
            List<CommodityBean> commodity,
            Integer activityState,
            String platform,
            String invoiceAddress) {

        // The argument order must mirror the parameter list exactly, because the compiler accepts
        // any swap among same-typed neighbours such as contact and contactTel, or allPrice,
        // costPrice and totalPrice.
        return mHttp.commitOrder(memberId, merchantId, addressId, usedRedId, deliveryRemark, invoiceHeader, payType,
                allPrice, costPrice, totalPrice, contact, contactTel, freight, freightMode, commodity, activityState, platform, invoiceAddress);
    }

    /**
     * orderTotalAmount and orderDiscountsAmount are BigDecimal and pass through without scale,
     * rounding or sign checks. A null is forwarded as null.
     */
    @Override
    public Observable<BaseResponse<CommitOrderEntity>> addOrder(
            String address,
            String name,
            String phone,
            String orderRemark,
            CartEntity cart,
            BigDecimal orderTotalAmount,
            BigDecimal orderDiscountsAmount,
            int orderType) {

        return mHttp.addOrder(address, name, phone, orderRemark, cart, orderTotalAmount, orderDiscountsAmount, orderType);
    }

    /**
     * Takes both a page number and a page size, both int.
     */
    @Override
    public Observable<BaseResponse<ListRes<OrderEntity>>> orderList(int nowPage, int pageSize) {
        return mHttp.orderList(nowPage, pageSize);
    }

    /**
     * Declares ArrayList rather than List in the payload, as storeCommodityList does, so callers
     * may rely on the concrete type.
     */
    @Override
    public Observable<BaseResponse<ArrayList<CityEntity>>> listcity() {
        return mHttp.listcity();
    }

    @Override
    public Observable<BaseResponse<ArrayList<CommodityBean>>> storeCommodityList(String storeId, int nopage) {
        return mHttp.storeCommodityList(storeId, nopage);
    }

    @Override
    public Observable<BaseResponse<OrderDetailsEntity>> orderDetails(String orderNo) {
        return mHttp.orderDetails(orderNo);
    }

    @Override
    public Observable<BaseResponse<RefundDataEntity>> refundgoodsDetails(int modid) {
        return mHttp.refundgoodsDetails(modid);
    }

    /**
     * The ids and counts are int, but refundAmount is a String. That amount is forwarded as text
     * with no numeric check.
     */
    @Override
    public Observable<BaseResponse<String>> submitRefund(int goodsOrderInfoId, int orderDetailId, int saleMerchantId, String orderNo, String refundAmount, String applyReason, int goodsId, int specialPriceGoodsId, int goodsAmount, String createBy) {
        return mHttp.submitRefund(goodsOrderInfoId, orderDetailId, saleMerchantId, orderNo, refundAmount, applyReason, goodsId, specialPriceGoodsId, goodsAmount, createBy);
    }

    /**
     * The refund list reference is passed through without copying.
     */
    @Override
    public Observable<BaseResponse<String>> orderRefund(String memberId, String orderId, List<RefundEntity> refundlist) {
        return mHttp.orderRefund(memberId, orderId, refundlist);
    }

    /**
     * Takes the same ten arguments as submitRefund and forwards them unchanged.
     */
    @Override
    public Observable<BaseResponse<RefundEntity>> refundCheck(int goodsOrderInfoId, int orderDetailId, int saleMerchantId, String orderNo, String refundAmount, String applyReason, int goodsId, int specialPriceGoodsId, int goodsAmount, String createBy) {
        return mHttp.refundCheck(goodsOrderInfoId, orderDetailId, saleMerchantId, orderNo, refundAmount, applyReason, goodsId, specialPriceGoodsId, goodsAmount, createBy);
    }

    @Override
    public Observable<BaseResponse<RefundDetailsEntity>> refundDetail(int refundId) {
        return mHttp.refundDetail(refundId);
    }

    @Override
    public Observable<BaseResponse<String>> cancelRefund(int refundId) {
        return mHttp.cancelRefund(refundId);
    }

    /**
     * cancelOrder and deleteOrder identify the order by a String orderNo, while refundDetail and
     * cancelRefund use an int refundId.
     */
    @Override
    public Observable<BaseResponse<String>> cancelOrder(String orderNo) {
        return mHttp.cancelOrder(orderNo);
    }

    @Override
    public Observable<BaseResponse<String>> deleteOrder(String orderNo) {
        return mHttp.deleteOrder(orderNo);
    }

    @Override
    public Observable<BaseResponse<MemberEntity>> memberInfo(String fileId) {
        return mHttp.memberInfo(fileId);
    }

    @Override
    public Observable<BaseResponse<Boolean>> queryMemberPayState(String memberId) {
        return mHttp.queryMemberPayState(memberId);
    }

    /**
     * Overloaded with a name filter below. Java picks the version by argument count, so
     * queryAllStore(1) lists without a name.
     */
    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> queryAllStore(int nopage) {
        return mHttp.queryAllStore(nopage);
    }

    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> queryAllStore(String name, int nopage) {
        return mHttp.queryAllStore(name, nopage);
    }

    /**
     * The overload without orderNo has a WechatPayEntity payload. Adding orderNo selects the
     * overload below, which yields a String payload.
     */
    @Override
    public Observable<BaseResponse<WechatPayEntity>> openOrRenewalMember(boolean isOpen, String memberId, int times, String payType, String totalFee) {
        return mHttp.openOrRenewalMember(isOpen, memberId, times, payType, totalFee);
    }

    @Override
    public Observable<BaseResponse<String>> openOrRenewalMember(boolean isOpen, String memberId, int times, String payType, String totalFee, String orderNo) {
        return mHttp.openOrRenewalMember(isOpen, memberId, times, payType, totalFee, orderNo);
    }

    /**
     * Here memberId is an int and price a BigDecimal, whereas openOrRenewalMember takes memberId
     * and totalFee as Strings.
     */
    @Override
    public Observable<BaseResponse<String>> rechargeMember(int memberId, int number, BigDecimal price) {
        return mHttp.rechargeMember(memberId, number, price);
    }

    /**
     * payAmount and balancePay are forwarded without scaling or summing. Any rule tying them to the
     * order total lives outside this class.
     */
    @Override
    public Observable<BaseResponse<String>> orderPay(String orderId, int payType, BigDecimal payAmount, BigDecimal balancePay) {
        return mHttp.orderPay(orderId, payType, payAmount, balancePay);
    }

    /**
     * password and rePassword are both forwarded. No equality check is made in this class.
     */
    @Override
    public Observable<BaseResponse<String>> forgetPassword(String mobile, String code, String password, String rePassword) {
        return mHttp.forgetPassword(mobile, code, password, rePassword);
    }

    /**
     * The second parameter, named mobile, is an int and is forwarded unchanged.
     */
    @Override
    public Observable<BaseResponse<WechatPayEntity>> wechatPay(String memberId, int mobile) {
        return mHttp.wechatPay(memberId, mobile);
    }

    /**
     * queryOrderState looks up by int orderId and queryOrderStatus by String orderNo. Both yield a
     * PayStateEntity.
     */
    @Override
    public Observable<BaseResponse<PayStateEntity>> queryOrderState(int orderId) {
        return mHttp.queryOrderState(orderId);
    }

    @Override
    public Observable<BaseResponse<PayStateEntity>> queryOrderStatus(String orderNo) {
        return mHttp.queryOrderStatus(orderNo);
    }

    @Override
    public Observable<BaseResponse<AddScoreOrderDetailsEntity>> addScoreOrderDetails(int orderId) {
        return mHttp.addScoreOrderDetails(orderId);
    }

    @Override
    public Observable<BaseResponse<List<CommodityBean>>> storeSaleCommodity(int goodsId) {
        return mHttp.storeSaleCommodity(goodsId);
    }

    @Override
    public Observable<BaseResponse<AdEntity>> getPayAd() {
        return mHttp.getPayAd();
    }

    @Override
    public Observable<BaseResponse<BankApi>> getBankInfo() {
        return mHttp.getBankInfo();
    }

    /**
     * Eight consecutive String parameters. The order must match HttpHelper.bindingBank, because a
     * swapped cardnum and mobile still compiles.
     */
    @Override
    public Observable<BaseResponse<String>> bindingBank(String bandname, String provinceId, String cityId, String districtId, String bankname, String realname, String cardnum, String mobile) {
        return mHttp.bindingBank(bandname, provinceId, cityId, districtId, bankname, realname, cardnum, mobile);
    }

    /**
     * The keyword and paging values go straight through. An empty keyword reaches HttpHelper as it
     * is.
     */
    @Override
    public Observable<BaseResponse<ListRes<BankEntity>>> getBankNameList(String keyword, int pagenum, int pagesize) {
        return mHttp.getBankNameList(keyword, pagenum, pagesize);
    }

    @Override
    public Observable<BaseResponse<WalletEntity>> walletInfo(String memberId) {
        return mHttp.walletInfo(memberId);
    }

    @Override
    public Observable<BaseResponse<ListRes<RecordApi>>> recordList(int pageNo) {
        return mHttp.recordList(pageNo);
    }

    /**
     * The password argument is forwarded as given, alongside the orderId and int type.
     */
    @Override
    public Observable<BaseResponse<String>> appBalancePay(String orderId, int type, String redPassword) {
        return mHttp.appBalancePay(orderId, type, redPassword);
    }

    @Override
    public Observable<BaseResponse<List<RebateClassifyBean>>> rebateClassify() {
        return mHttp.rebateClassify();
    }

    /**
     * The page argument here is a String, unlike the int pages of the rebate list calls.
     */
    @Override
    public Observable<BaseResponse<List<RebateClassifyBean>>> getHomeMenu(String nopage) {
        return mHttp.getHomeMenu(nopage);
    }

    /**
     * memberId is an int here, while most member ids elsewhere in this class are Strings.
     */
    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateList(int memberId, String subCateId, int nopage) {
        return mHttp.rebateList(memberId, subCateId, nopage);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateBanner() {
        return mHttp.rebateBanner();
    }

    /**
     * Five String parameters in a fixed order, forwarded as is.
     */
    @Override
    public Observable<BaseResponse<String>> rebateStar(String driId, String memberId, String storeId, String phone, String realname) {
        return mHttp.rebateStar(driId, memberId, storeId, phone, realname);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateStarList(int nopage) {
        return mHttp.rebateStarList(nopage);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> searchRebateList(int memberId, String keyWords) {
        return mHttp.searchRebateList(memberId, keyWords);
    }

    /**
     * Takes one String. Any structure for several point entries is built by the caller.
     */
    @Override
    public Observable<BaseResponse<String>> exchangePoints(String pointsStr) {
        return mHttp.exchangePoints(pointsStr);
    }

    @Override
    public Observable<BaseResponse<String>> goodsHtml5(String driId) {
        return mHttp.goodsHtml5(driId);
    }

    /**
     * Coordinates are Strings with longitude first, the reverse of getRegisterMerchant.
     */
    @Override
    public Observable<BaseResponse<StoreEntity>> storeInfo(String longitude, String latitude) {
        return mHttp.storeInfo(longitude, latitude);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> hotGoods(int type, int pagenum) {
        return mHttp.hotGoods(type, pagenum);
    }

    @Override
    public Observable<BaseResponse<ShoppingAdEntity>> shoppingAd() {
        return mHttp.shoppingAd();
    }

    /**
     * fruitGoods takes a page and a size, while specialGoods, parityGoods, halfGoods and
     * fruitAdGoods take only a page.
     */
    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> fruitGoods(int nopage, int size) {
        return mHttp.fruitGoods(nopage, size);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> specialGoods(int nopage) {
        return mHttp.specialGoods(nopage);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> parityGoods(int nopage) {
        return mHttp.parityGoods(nopage);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> halfGoods(int nopage) {
        return mHttp.halfGoods(nopage);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> fruitAdGoods(int nopage) {
        return mHttp.fruitAdGoods(nopage);
    }

    @Override
    public Observable<BaseResponse<ListRes<WithdrawEntity>>> withDrawRecordList(int page) {
        return mHttp.withDrawRecordList(page);
    }

    @Override
    public Observable<BaseResponse<BankEntity>> bankInfo() {
        return mHttp.bankInfo();
    }

    /**
     * amount stays a String. A malformed number is not detected here and reaches HttpHelper
     * unchanged.
     */
    @Override
    public Observable<BaseResponse<String>> withdrawFee(String amount) {
        return mHttp.withdrawFee(amount);
    }

    @Override
    public Observable<BaseResponse<RuleEntity>> withdrawRule() {
        return mHttp.withdrawRule();
    }

    /**
     * amount, bankId and payPwd are all Strings, so their order must match
     * HttpHelper.applyWithdrawal.
     */
    @Override
    public Observable<BaseResponse<String>> applyWithdrawal(String amount, String bankId, String payPwd) {
        return mHttp.applyWithdrawal(amount, bankId, payPwd);
    }

    @Override
    public Observable<BaseResponse<List<MemberSharedEntity>>> listMemberShared() {
        return mHttp.listMemberShared();
    }

    @Override
    public Observable<BaseResponse<String>> addSharedMember(String memberId) {
        return mHttp.addSharedMember(memberId);
    }

    @Override
    public Observable<BaseResponse<String>> deleteSharedMember(String memberId) {
        return mHttp.deleteSharedMember(memberId);
    }

    /**
     * status is a free-form String and is passed without checking.
     */
    @Override
    public Observable<BaseResponse<ListRes<CouponEntity>>> couponList(String status, int page) {
        return mHttp.couponList(status, page);
    }

    @Override
    public Observable<BaseResponse<CouponEntity>> orderCoupon(String userAccount, String orderId) {
        return mHttp.orderCoupon(userAccount, orderId);
    }

    @Override
    public Observable<BaseResponse<String>> contactService() {
        return mHttp.contactService();
    }

    @Override
    public Observable<BaseResponse<List<BannerEntity>>> homeBanner() {
        return mHttp.homeBanner();
    }

    @Override
    public Observable<BaseResponse<GoodsEntity>> goodsDetails(String goodsId) {
        return mHttp.goodsDetails(goodsId);
    }

    /**
     * Overloaded with a paged version below. The two-argument form sends no page value of its own.
     */
    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> menuGoodsList(int goodsClassId, String conditionMode) {
        return mHttp.menuGoodsList(goodsClassId, conditionMode);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> menuGoodsList(int goodsClassId, String conditionMode, int page) {
        return mHttp.menuGoodsList(goodsClassId, conditionMode, page);
    }

    /**
     * Three int parameters in the order page, moduleId, size. Any permutation compiles, so keep
     * the order matched to HttpHelper.
     */
    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> moduleGoodsList(int nopage ,int moduleId, int size) {
        return mHttp.moduleGoodsList(nopage,moduleId,size);
    }

    /**
     * The only network method here whose payload is not wrapped in a BaseResponse. Callers read
     * TaoBaoLinkResponse directly.
     */
    @Override
    public Observable<TaoBaoLinkResponse> switchConnection(String numIid) {
        return mHttp.switchConnection(numIid);
    }

    @Override
    public Observable<BaseResponse<AppVersionEntity>> getAppVersion(String platform) {
        return mHttp.getAppVersion(platform);
    }

    @Override
    public Observable<BaseResponse<UserEntity>> getUserInfo() {
        return mHttp.getUserInfo();
    }

    /**
     * getPayPwFlag and checkPassword both yield a Boolean payload, forwarded from HttpHelper as
     * is.
     */
    @Override
    public Observable<BaseResponse<Boolean>> getPayPwFlag() {
        return mHttp.getPayPwFlag();
    }

    @Override
    public Observable<BaseResponse<String>> editPayPw(String pwd, String verificationCode) {
        return mHttp.editPayPw(pwd, verificationCode);
    }

    @Override
    public Observable<BaseResponse<Boolean>> checkPassword(String payPwd) {
        return mHttp.checkPassword(payPwd);
    }

    @Override
    public Observable<BaseResponse<List<BankEntity>>> getBankInfoList() {
        return mHttp.getBankInfoList();
    }

    @Override
    public Observable<BaseResponse<String>> delBankById(String id) {
        return mHttp.delBankById(id);
    }

    /**
     * getWithDrawRateDetail and supplierWithDraw share the id and money Strings. supplierWithDraw
     * adds a remark.
     */
    @Override
    public Observable<BaseResponse<WithDrawRateDetail>> getWithDrawRateDetail(String id, String money) {
        return mHttp.getWithDrawRateDetail(id, money);
    }

    @Override
    public Observable<BaseResponse<String>> supplierWithDraw(String id, String money, String remark) {
        return mHttp.supplierWithDraw(id, money, remark);
    }

    public Observable<com.dortanor.zd_common.mvp.model.retrofit.BaseResponse<String>> postUserInfo(String phone , String data) {
        return mHttp.postUserInfo(phone, data);
    }

}
