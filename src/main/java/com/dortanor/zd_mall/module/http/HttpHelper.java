/*
 * Turns each IHttpHelper call into one request on the injected ApiService and returns that call's
 * Observable as it is, without subscribing, caching or transforming the response. Calls that need
 * a request body first ask PacketsHelper to build it as a Map, JsonObject or plain Object, then
 * hand it to the matching ApiService method. Simpler calls forward their arguments directly, often
 * adding a fixed page size such as 15, 12, 16 or 6. The two injected collaborators are the only
 * state, so methods can be called in any order, and a few of them choose between two endpoints
 * depending on their input.
 */
package com.dortanor.zd_mall.module.http;

import android.text.TextUtils;

import com.google.gson.JsonObject;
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
import com.dortanor.zd_mall.module.ApiService;
import com.dortanor.zd_mall.pay.WechatPayEntity;

import io.reactivex.Observable;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every public method is a thin adapter over ApiService, so adding an endpoint usually means a
 * method on ApiService, often a body builder on PacketsHelper, and a delegating method here.
 */
public class HttpHelper implements IHttpHelper {
    /**
     * Endpoint interface that every method ends in; the Observable it returns is passed back to
     * the caller unchanged.
     */
    private ApiService mApis;
    /**
     * Builds request bodies from plain arguments; several methods share one builder, for example
     * both name searches and both refund calls.
     */
    private PacketsHelper mPackets;

    @Inject
    HttpHelper(ApiService apis, PacketsHelper packets) {
        mApis = apis;
        mPackets = packets;
    }

    @Override
    public Observable<BaseResponse<List<BGAEntity>>> getStoreBanner() {
        return mApis.getStoreBanner();
    }

    @Override
    public Observable<BaseResponse<String>> validateCode(String phone) {
        return mApis.validateCode(phone);
    }

    @Override
    public Observable<BaseResponse<UserEntity>> login(String phone) {
        return mApis.login(phone);
    }

    @Override
    public Observable<BaseResponse<String>> logout() {
        return mApis.logout();
    }

    /**
     * The registration fields, including the optional promoter id and the SMS code, go into one
     * map built by PacketsHelper and are sent as a single body.
     */
    @Override
    public Observable<BaseResponse<String>> register(String phone, String pwd, String promotListId, String code) {
        Map<String, String> packets = mPackets.register(phone, pwd, promotListId, code);
        return mApis.register(packets);
    }

    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> getRegisterMerchant(double latitude, double longitude, String merchantCounty, int pageNum, int pageSize) {
        return mApis.getRegisterMerchant(mPackets.getRegisterMerchant(latitude, longitude, merchantCounty, pageNum, 15));
    }

    @Override
    public Observable<BaseResponse<List<AddressEntity>>> shoppingAddressList() {
        return mApis.shoppingAddressList();
    }

    /**
     * All eleven address fields are strings, coordinates included, and are packed into one map.
     * Number formatting is left to the caller.
     */
    @Override
    public Observable<BaseResponse<String>> addshoppingAddress(String fullName, String phone, String province, String city, String county, String address, String sex,
                                                               String isDefault, String addressLabel, String longitude, String latitude) {
        Map<String, String> packets = mPackets.addAddress(fullName, phone, province, city, county, address, sex, isDefault, addressLabel, longitude, latitude);
        return mApis.addshoppingAddress(packets);
    }

    /**
     * Same packing as for adding an address, with addressId in front so the server can tell which
     * address to overwrite.
     */
    @Override
    public Observable<BaseResponse<String>> editShoppingAddress(String addressId, String fullName, String phone, String province, String city, String county, String address, String sex, String isDefault,
                                                                String addressLabel, String longitude, String latitude) {
        Map<String, String> packets = mPackets.editAddress(addressId, fullName, phone, province, city, county, address, sex, isDefault, addressLabel, longitude, latitude);
        return mApis.editShoppingAddress(packets);
    }

    /**
     * The id array is turned into a body by PacketsHelper.removeAddress, so one request can delete
     * several addresses.
     */
    @Override
    public Observable<BaseResponse<String>> deleteShoppingAddress(String[] ids) {
        return mApis.deleteShoppingAddress(mPackets.removeAddress(ids));
    }

    @Override
    public Observable<BaseResponse<List<RegionTreeEntity>>> queryRegionTree() {
        return mApis.queryRegionTree();
    }

    @Override
    public Observable<BaseResponse<PlatformEntity>> platformIntrodution() {
        return mApis.platformIntrodution();
    }

    /**
     * Unlike most write calls, this one expects an Integer payload in the response rather than a
     * String.
     */
    @Override
    public Observable<BaseResponse<Integer>> applyPlatform(String name, String memberId, String phone, String status, String provinceCode, String cityCode, String area) {
        Map<String, String> packets = mPackets.applyPlatform(name, memberId, phone, status, provinceCode, cityCode, area);
        return mApis.applyPlatform(packets);
    }

    @Override
    public Observable<BaseResponse<UserEntity>> queryMember() {
        return mApis.queryMember();
    }

    /**
     * 图片上传
     */
    @Override
    public Observable<BaseResponse<List<String>>> pushPic(String path) {
        //创建File对象，传递文件路径
        File file = new File(path);
        // 创建RequestBody，并传递参数
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // MultipartBody.Part 准备文件数据
        MultipartBody.Part files = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The file is sent as a multipart part with the form-field name "file" and its own file
        // name, always labelled image/jpeg whatever its real format. The path is not checked here,
        // and OkHttp reads the file only when it writes the body, so a bad path fails during the
        // request rather than in this method.
        return mApis.pushPic(files);
    }

    /**
     * The member id and the new name are packed into one map; the returned Observable carries only
     * a String message.
     */
    @Override
    public Observable<BaseResponse<String>> updateMemberName(String id, String name) {
        Map<String, String> packets = mPackets.updteMemberName(id, name);
        return mApis.updateMemberName(packets);
    }

    @Override
    public Observable<BaseResponse<String>> updateMemberHeadImg(String memberPic) {
        Map<String, String> packets = mPackets.updteHeadImg(memberPic);
        return mApis.updateMemberHeadImg(packets);
    }

    @Override
    public Observable<BaseResponse<String>> updatePhone(String phone, String code) {
        Map<String, String> packets = mPackets.updatePhone(phone, code);
        return mApis.updatePhone(packets);
    }

    /**
     * Sends the old password, the new password and an SMS code together in one map, so the server
     * can check all three in a single call.
     */
    @Override
    public Observable<BaseResponse<String>> updatePassword(String password, String newPassword, String code) {
        Map<String, String> packets = mPackets.updatePassword(password, newPassword, code);
        return mApis.updatePassword(packets);
    }

    @Override
    public Observable<BaseResponse<String>> updatePayPassword(String oldPassword, String newPassword) {
        Map<String, String> packets = mPackets.updatePayPassword(oldPassword, newPassword);
        return mApis.updatePayPassword(packets);
    }

    /**
     * The page size is fixed at 15, so callers only move pageNum forward; the same fixed size is
     * used by colleationList and couponList.
     */
    @Override
    public Observable<BaseResponse<ListRes<MessageEntity>>> messageList(String type, int pageNum) {
        return mApis.messageList(type, pageNum, 15);
    }

    @Override
    public Observable<BaseResponse<MessageEntity>> messageDetail(String id) {
        return mApis.messageDetail(id);
    }

    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> colleationList(String type, int pageNum) {
        return mApis.colleationList(type, pageNum, 15);
    }

    /**
     * Only the numeric id goes into the body, which is a Map of String to Integer rather than the
     * String maps used elsewhere.
     */
    @Override
    public Observable<BaseResponse<String>> colleationAdd(String type, int id) {
        Map<String, Integer> packets = mPackets.colleationAdd(id);
        return mApis.colleationAdd(packets);
    }

    /**
     * Cancelling passes the type and the id straight to the endpoint as separate arguments, with
     * no body built.
     */
    @Override
    public Observable<BaseResponse<String>> colleationCancel(String type, int id) {
        return mApis.colleationCancel(type, id);
    }

    @Override
    public Observable<BaseResponse<String>> colleationDelete(String id) {
        return mApis.colleationDelete(id);
    }

    /**
     * The second argument is always the literal "gps", so every call asks for location information
     * of that kind.
     */
    @Override
    public Observable<BaseResponse<LocationEntity>> locationInformation(String type) {
        return mApis.locationInformation(type, "gps");
    }

    /**
     * PacketsHelper builds the body from the city and county codes with page size 15, and it is
     * always posted to nearbyStoreCity.
     */
    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> nearbyStore(String cityCode, String countyCode, boolean isCity, int pageNum) {
        return mApis.nearbyStoreCity(mPackets.nearbyStore(cityCode, countyCode, pageNum, 15));
    }

    /**
     * The store search and the goods search below share the builder nameSearchStore; here the
     * store-id argument is an empty string, while the goods search passes its storeId. The page
     * size 15 comes before pageNum in the builder's argument order.
     */
    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> nameSearchStore(String name, int type, int pageNum) {
        return mApis.nameSearchStore(mPackets.nameSearchStore(name, type, 15, pageNum, ""));
    }

    @Override
    public Observable<BaseResponse<ListRes<CommodityBean>>> nameSearchGoods(String name, int type, int pageNum, String storeId) {
        return mApis.nameSearchGoods(mPackets.nameSearchStore(name, type, 15, pageNum, storeId));
    }

    @Override
    public Observable<BaseResponse<StoreEntity>> storeInformation(String storeId) {
        return mApis.storeInformation(storeId);
    }

    @Override
    public Observable<BaseResponse<List<CommodityClassifyEntity>>> storeCommodityClassify(String id) {
        return mApis.storeCommodityClassify(id);
    }

    @Override
    public Observable<BaseResponse<List<CommodityClassifyEntity>>> storeThreeClassify(String categ1Id, String categ2Id) {
        return mApis.storeThreeClassify(mPackets.storeThreeClassify(categ1Id, categ2Id));
    }

    /**
     * The page size here is 6, smaller than the 15 used by the other store lists; sortByPrice is
     * passed through as the int it was given.
     */
    @Override
    public Observable<BaseResponse<ListRes<CommodityBean>>> storeCommodity(int pageNum, String memberId, String storeId, int sortByPrice) {
        return mApis.storeCommodity(pageNum, memberId, storeId, sortByPrice, 6);
    }

    /**
     * The category id, level type, page and sort flag are packed into one body, unlike
     * storeCommodity, which sends its values as separate arguments.
     */
    @Override
    public Observable<BaseResponse<ListRes<CommodityBean>>> storeThreeClassifyGoods(String categId, String levelType, int pageNum, int sortByPrice) {
        return mApis.storeThreeClassifyGoods(mPackets.storeThreeClassifyGoods(categId, levelType, pageNum, sortByPrice));
    }

    /**
     * The goods list is serialised into a JsonObject together with the market flag, so the whole
     * selection is added in one request.
     */
    @Override
    public Observable<BaseResponse<String>> addCart(int market, List<CommodityBean> goodsList) {
        JsonObject packets = mPackets.addCart(market, goodsList);
        return mApis.addCart(packets);
    }

    //添加单个商品到购物车(商品详情)
    @Override
    public Observable<BaseResponse<String>> addToCart(String id, String mini, int num) {
        return mApis.addToCart(mPackets.addToCart(id, mini, num));
    }

    @Override
    public Observable<BaseResponse<List<CommodityBean>>> merchantCartList(String id) {
        return mApis.merchantCartList(id);
    }

    /**
     * This method and cartListByMerchant share one builder and send the same body, but this one
     * expects a paged ListRes of carts while the other expects a single CartEntity.
     */
    @Override
    public Observable<BaseResponse<ListRes<CartEntity>>> cartList(String type, String isSupermarket) {
        return mApis.cartList(mPackets.cartList(type, isSupermarket));
    }

    @Override
    public Observable<BaseResponse<CartEntity>> cartListByMerchant(String type, String isSupermarket) {
        return mApis.cartListByMerchant(mPackets.cartList(type, isSupermarket));
    }

    /**
     * Both id arrays go into one JsonObject, so detail lines and whole carts can be removed in the
     * same request.
     */
    @Override
    public Observable<BaseResponse<String>> deleteCart(String[] shoppingCartDetailIds, String[] shoppingCartIds) {
        JsonObject packets = mPackets.deleteCart(shoppingCartDetailIds, shoppingCartIds);
        return mApis.deleteCart(packets);
    }

    //删除购物车某个商铺单个商品
    @Override
    public Observable<BaseResponse<String>> deleteFromCart(String market, String[] goods) {
        return mApis.deleteFromCart(mPackets.deleteFromCart(market, goods));
    }

    //验证商家商品
    @Override
    public Observable<BaseResponse<String>> validMerchantGoods(List<CommodityBean> goodsList) {
        return mApis.validMerchantGoods(mPackets.validMerchantGoods(goodsList));
    }

    @Override
    public Observable<BaseResponse<String>> updateCart(List<CommodityBean> list) {
        JsonObject packets = mPackets.updateCart(list);
        return mApis.updateCart(packets);
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so null, "" and "0" all use the one-argument
     * overload without a price. Any other value, for example "0.00" or "12.5", is not equal to "0"
     * as a string and is sent as the second argument.
     */
    @Override
    public Observable<BaseResponse<CommodityBean>> commodityDetails(String memberId, String pricesStr) {
        if (TextUtils.isEmpty(pricesStr) || TextUtils.equals(pricesStr, "0")) {
            return mApis.commodityDetails(memberId);
        }
        return mApis.commodityDetails(memberId, pricesStr);
    }

    @Override
    public Observable<BaseResponse<List<CommodityBean>>> commodityRecommend(String id, String root) {
        return mApis.commodityRecommend(id, root);
    }

    /**
     * Keyword search over scores with page size 15; an empty keyword is forwarded as it is.
     */
    @Override
    public Observable<BaseResponse<ScoreEntity>> scoreList(String type, String keyword, int pageNum) {
        return mApis.scoreList(type, keyword, pageNum, 15);
    }

    /**
     * numStr is a varargs parameter, so the builder receives it as an array, which may be empty
     * when the caller passes no numbers.
     */
    @Override
    public Observable<BaseResponse<String>> addScore(String keyword, String type, String memberId, String pwd, String... numStr) {
        Map<String, String> packets = mPackets.addScore(keyword, type, memberId, pwd, numStr);
        return mApis.addScore(packets);
    }

    /**
     * Every order field, including the package detail list, the nullable Integer couponId and the
     * amounts as float, goes into one JsonObject that commitOrder sends as the body.
     */
    @Override
    public Observable<BaseResponse<CommitOrderEntity>> commitOrder(String block, String goodsInfo, String isVisitor, String location, String mac, String market, int memberId, float orginAmt, float packAmt, float amount, String preStime, String preEtime, String freqAddr, int memUseCoupon, List<CommodityBean> packageDetails,
                                                                   Integer couponId, String isScoreMerch, String scoreAmt) {
        JsonObject packets = mPackets.commitOrder(block, goodsInfo, isVisitor, location, mac, market, memberId, orginAmt, packAmt, amount, preStime, preEtime, freqAddr, memUseCoupon, packageDetails, couponId, isScoreMerch, scoreAmt);
        return mApis.commitOrder(packets);
    }

    /**
     * The cart entity and the BigDecimal totals are handed to PacketsHelper.addOrder, which
     * decides how they are serialised; this method adds nothing of its own.
     */
    @Override
    public Observable<BaseResponse<CommitOrderEntity>> addOrder(String address, String name, String phone, String orderRemark, CartEntity cart,
                                                                BigDecimal orderTotalAmount, BigDecimal orderDiscountsAmount, int orderType) {
        return mApis.addOrder(mPackets.addOrder(address, name, phone, orderRemark, cart, orderTotalAmount, orderDiscountsAmount, orderType));
    }

    /**
     * The order list is filtered by type with page size 15, built into a body rather than sent as
     * separate arguments.
     */
    @Override
    public Observable<BaseResponse<ListRes<OrderEntity>>> orderList(int pageNum, int type) {
        return mApis.orderList(mPackets.queryOrderList(pageNum, type, 15));
    }

    @Override
    public Observable<BaseResponse<ArrayList<CityEntity>>> listcity() {
        return mApis.listcity();
    }

    @Override
    public Observable<BaseResponse<ArrayList<CommodityBean>>> storeCommodityList(String storeid, int pageNum) {
        return mApis.storeCommodityList(storeid, pageNum);
    }

    @Override
    public Observable<BaseResponse<OrderDetailsEntity>> orderDetails(String orderId) {
        return mApis.orderDetails(orderId);
    }

    @Override
    public Observable<BaseResponse<RefundDataEntity>> refundgoodsDetails(int id) {
        return mApis.refundgoodsDetails(id);
    }

    /**
     * Builds the same refund map as refundCheck below but posts it to submitRefund and expects
     * only a String back.
     */
    @Override
    public Observable<BaseResponse<String>> submitRefund(int goodsOrderInfoId, int orderDetailId, int saleMerchantId, String orderNo, String refundAmount, String applyReason, int goodsId, int
            specialPriceGoodsId, int goodsAmount, String createBy) {
        Map<String, String> packets = mPackets.submitRefund(goodsOrderInfoId, orderDetailId, saleMerchantId, orderNo, refundAmount, applyReason, goodsId, specialPriceGoodsId, goodsAmount, createBy);
        return mApis.submitRefund(packets);
    }

    /**
     * The refund description, store id and list of refund entities are combined by
     * PacketsHelper.orderRefund into one body for a multi-item refund.
     */
    @Override
    public Observable<BaseResponse<String>> orderRefund(String orderRefundStr, String storeId, List<RefundEntity> list) {
        return mApis.orderRefund(mPackets.orderRefund(orderRefundStr, storeId, list));
    }

    /**
     * Reuses the submitRefund builder so the check receives exactly the fields a submission would
     * carry, and the response is a RefundEntity rather than a String.
     */
    @Override
    public Observable<BaseResponse<RefundEntity>> refundCheck(int goodsOrderInfoId, int orderDetailId, int saleMerchantId, String orderNo, String refundAmount, String applyReason, int goodsId,
                                                              int specialPriceGoodsId, int goodsAmount, String createBy) {
        Map<String, String> packets = mPackets.submitRefund(goodsOrderInfoId, orderDetailId, saleMerchantId, orderNo, refundAmount, applyReason, goodsId, specialPriceGoodsId, goodsAmount, createBy);
        return mApis.refundCheck(packets);
    }

    @Override
    public Observable<BaseResponse<RefundDetailsEntity>> refundDetail(int id) {
        return mApis.refundDetail(id);
    }

    @Override
    public Observable<BaseResponse<String>> cancelRefund(int refundPerson) {
        return mApis.cancelRefund(refundPerson);
    }

    @Override
    public Observable<BaseResponse<String>> cancelOrder(String orderId) {
        return mApis.cancelOrder(orderId);
    }

    @Override
    public Observable<BaseResponse<String>> deleteOrder(String orderId) {
        return mApis.deleteOrder(orderId);
    }

    @Override
    public Observable<BaseResponse<MemberEntity>> memberInfo(String id) {
        return mApis.memberInfo(id);
    }

    @Override
    public Observable<BaseResponse<Boolean>> queryMemberPayState(String id) {
        return mApis.queryMemberPayState(id);
    }

    /**
     * Both queryAllStore overloads fix the store type to "SUPERMARKET" and the page size to 15;
     * this one has no keyword.
     */
    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> queryAllStore(int pageNum) {
        return mApis.queryAllStore("SUPERMARKET", pageNum, 15);
    }

    /**
     * Same as the overload above, with a keyword sent ahead of the fixed type.
     */
    @Override
    public Observable<BaseResponse<ListRes<StoreEntity>>> queryAllStore(String keyword, int pageNum) {
        return mApis.queryAllStore(keyword, "SUPERMARKET", pageNum, 15);
    }

    /**
     * Builds the map with the payment label "WXPAY"; flag true opens a membership through
     * openMember, false renews it through renewalMember, and both receive the same map. The
     * response carries a WechatPayEntity for the payment step that follows.
     */
    @Override
    public Observable<BaseResponse<WechatPayEntity>> openOrRenewalMember(boolean flag, String memberId, int duration, String storeId, String couponNo) {
        Map<String, String> packets = mPackets.openMember(flag, memberId, duration, "WXPAY", null, storeId, couponNo);
        if (flag) {
            return mApis.openMember(packets);
        }
        return mApis.renewalMember(packets);
    }

    /**
     * Balance-paid variant: the map carries "BALANCE" and the password, flag chooses between
     * openMemberBalance and renewalMemberBalance, and the reply is a plain String rather than
     * payment data.
     */
    @Override
    public Observable<BaseResponse<String>> openOrRenewalMember(boolean flag, String memberId, int duration, String storeId, String couponNo, String password) {
        Map<String, String> packets = mPackets.openMember(flag, memberId, duration, "BALANCE", storeId, couponNo, password);
        if (flag) {
            return mApis.openMemberBalance(packets);
        }
        return mApis.renewalMemberBalance(packets);
    }

    /**
     * The amount stays a BigDecimal until PacketsHelper builds the body, so no float rounding
     * happens here.
     */
    @Override
    public Observable<BaseResponse<String>> rechargeMember(int memberId, int configId, BigDecimal finalAmy) {
        return mApis.rechargeMember(mPackets.rechargeMember(memberId, configId, finalAmy));
    }

    /**
     * payAmount and balancePay are both BigDecimal and go into one body, so a payment can be split
     * between balance and the chosen pay type.
     */
    @Override
    public Observable<BaseResponse<String>> orderPay(String orderId, int payType, BigDecimal payAmount, BigDecimal balancePay) {
        return mApis.orderPay(mPackets.orderPay(orderId, payType, payAmount, balancePay));
    }

    /**
     * Both password entries go to the server along with the SMS code; whether they match is not
     * checked here.
     */
    @Override
    public Observable<BaseResponse<String>> forgetPassword(String phone, String passwordOne, String passwordTwo, String code) {
        Map<String, String> packets = mPackets.forgetPassword(phone, passwordOne, passwordTwo, code);
        return mApis.forgetPassword(packets);
    }

    @Override
    public Observable<BaseResponse<WechatPayEntity>> wechatPay(String orderId, int payType) {
        return mApis.wechatPay(orderId, payType);
    }

    /**
     * The int order id goes to queryOrderState, while queryOrderStatus below takes a String id and
     * calls a separate endpoint; both return PayStateEntity.
     */
    @Override
    public Observable<BaseResponse<PayStateEntity>> queryOrderState(int orderId) {
        return mApis.queryOrderState(orderId);
    }

    @Override
    public Observable<BaseResponse<PayStateEntity>> queryOrderStatus(String ordId) {
        return mApis.queryOrderStatus(ordId);
    }

    @Override
    public Observable<BaseResponse<AddScoreOrderDetailsEntity>> addScoreOrderDetails(int id) {
        return mApis.addScoreOrderDetails(id);
    }

    @Override
    public Observable<BaseResponse<List<CommodityBean>>> storeSaleCommodity(int id) {
        return mApis.storeSaleCommodity(id);
    }

    @Override
    public Observable<BaseResponse<AdEntity>> getPayAd() {
        return mApis.getPayAd();
    }

    @Override
    public Observable<BaseResponse<BankApi>> getBankInfo() {
        return mApis.getBankInfo();
    }

    /**
     * The eight bank-binding strings, the password included, are forwarded to one builder; their
     * meaning is defined by PacketsHelper.bindingBank.
     */
    @Override
    public Observable<BaseResponse<String>> bindingBank(String objoptions1, String objoptions2, String objoptions3, String etBankHuman, String money, String password, String pay_value,
                                                        String etBankNumber) {
        return mApis.bindingBank(mPackets.bindingBank(objoptions1, objoptions2, objoptions3, etBankHuman, money, password, pay_value, etBankNumber));
    }

    @Override
    public Observable<BaseResponse<ListRes<BankEntity>>> getBankNameList(String keyword, int pageNum, int type) {
        return mApis.getBankNameList(mPackets.getBankNameList(keyword, pageNum, type));
    }

    @Override
    public Observable<BaseResponse<WalletEntity>> walletInfo(String memberId) {
        return mApis.walletInfo(memberId);
    }

    /**
     * Only the type and the fixed page size 15 are sent; no page number is passed.
     */
    @Override
    public Observable<BaseResponse<ListRes<RecordApi>>> recordList(int type) {
        return mApis.recordList(type, 15);
    }

    /**
     * The order id, pay type and payment password are packed into one map for paying from the
     * balance.
     */
    @Override
    public Observable<BaseResponse<String>> appBalancePay(String orderId, int payType, String password) {
        Map<String, String> packets = mPackets.appBalancePay(orderId, payType, password);
        return mApis.appBalancePay(packets);
    }

    @Override
    public Observable<BaseResponse<List<RebateClassifyBean>>> rebateClassify() {
        return mApis.rebateClassify();
    }

    @Override
    public Observable<BaseResponse<List<RebateClassifyBean>>> getHomeMenu(String type) {
        return mApis.getHomeMenu(type);
    }

    /**
     * The page size here is 12 and is passed second; only longitude is sent as a location value.
     */
    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateList(int pageNum, String longitude, int type) {
        return mApis.rebateList(pageNum, 12, longitude, type);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateBanner() {

        return mApis.rebateBanner();
    }

    @Override
    public Observable<BaseResponse<String>> rebateStar(String imgUrl, String rootId, String shortUrl, String
            singlePriceStr, String secondaryPriceStr) {

        // The builder returns Object, and ApiService.rebateStar takes it as it is, so the body
        // type is decided entirely by PacketsHelper.
        Object packets = mPackets.rebateStar(imgUrl, rootId, shortUrl, singlePriceStr, secondaryPriceStr);

        return mApis.rebateStar(packets);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateStarList(int pageNum) {

        // Starred rebate items are paged 12 at a time, like rebateList.
        return mApis.rebateStarList(pageNum, 12);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> searchRebateList(int pageNum, String keyword) {

        // The keyword search also uses page size 12, but through a built body rather than separate
        // arguments.
        Object packets = mPackets.searchRebateList(pageNum, keyword, 12);

        return mApis.searchRebateList(packets);
    }

    @Override
    public Observable<BaseResponse<String>> exchangePoints(String pointsStr) {

        Object packets = mPackets.exchangePoints(pointsStr);
        return mApis.exchangePoints(packets);
    }

    @Override
    public Observable<BaseResponse<String>> goodsHtml5(String rootId) {

        return mApis.goodsHtml5(rootId);
    }

    /**
     * The coordinates stay strings and are packed into one body to look up a store near that
     * point.
     */
    @Override
    public Observable<BaseResponse<StoreEntity>> storeInfo(String longitude, String latitude) {
        return mApis.storeInfo(mPackets.storeInfo(longitude, latitude));
    }

    /**
     * Unlike the special, parity and half-price lists below, hot goods and fruit goods take their
     * page size from the caller.
     */
    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> hotGoods(int pageNum, int pageSize) {
        return mApis.hotGoods(pageNum, pageSize);
    }

    @Override
    public Observable<BaseResponse<ShoppingAdEntity>> shoppingAd() {
        return mApis.shoppingAd();
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> fruitGoods(int pageNum, int pageSize) {
        return mApis.fruitGoods(pageNum, pageSize);
    }

    /**
     * specialGoods, parityGoods, halfGoods, fruitAdGoods and withDrawRecordList all fix the page
     * size at 16.
     */
    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> specialGoods(int pageNum) {
        return mApis.specialGoods(pageNum, 16);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> parityGoods(int pageNum) {
        return mApis.parityGoods(pageNum, 16);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> halfGoods(int pageNum) {
        return mApis.halfGoods(pageNum, 16);
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> fruitAdGoods(int pageNum) {
        return mApis.fruitAdGoods(pageNum, 16);
    }

    @Override
    public Observable<BaseResponse<ListRes<WithdrawEntity>>> withDrawRecordList(int pageNum) {
        return mApis.withDrawRecordList(pageNum, 16);
    }

    @Override
    public Observable<BaseResponse<BankEntity>> bankInfo() {
        return mApis.bankInfo();
    }

    /**
     * The amount string goes to the server, which computes the fee; nothing is calculated on the
     * device.
     */
    @Override
    public Observable<BaseResponse<String>> withdrawFee(String value) {
        return mApis.withdrawFee(value);
    }

    @Override
    public Observable<BaseResponse<RuleEntity>> withdrawRule() {
        return mApis.withdrawRule();
    }

    /**
     * The account name, account number and amount string are packed by PacketsHelper into one
     * Object body.
     */
    @Override
    public Observable<BaseResponse<String>> applyWithdrawal(String alipayUserName, String alipayNum, String
            haveMoneyStr) {

        Object packets = mPackets.applyWithdrawal(alipayUserName, alipayNum, haveMoneyStr);
        return mApis.applyWithdrawal(packets);
    }

    @Override
    public Observable<BaseResponse<List<MemberSharedEntity>>> listMemberShared() {
        return mApis.listMemberShared();
    }

    /**
     * 添加共享会员
     */
    @Override
    public Observable<BaseResponse<String>> addSharedMember(String phone) {
        return mApis.addSharedMember(phone);
    }

    @Override
    public Observable<BaseResponse<String>> deleteSharedMember(String id) {
        return mApis.deleteSharedMember(id);
    }

    @Override
    public Observable<BaseResponse<ListRes<CouponEntity>>> couponList(String status, int pageNum) {
        return mApis.couponList(status, pageNum, 15);
    }

    /**
     * The store id and the price string are sent so the server can pick a coupon that fits this
     * order.
     */
    @Override
    public Observable<BaseResponse<CouponEntity>> orderCoupon(String storeId, String price) {
        return mApis.orderCoupon(storeId, price);
    }

    @Override
    public Observable<BaseResponse<String>> contactService() {
        return mApis.contactService();
    }

    @Override
    public Observable<BaseResponse<List<BannerEntity>>> homeBanner() {
        return mApis.homeBanner();
    }

    @Override
    public Observable<BaseResponse<GoodsEntity>> goodsDetails(String id) {
        return mApis.goodsDetails(id);
    }

    /**
     * The two-argument menuGoodsList uses page size 16; the three-argument overload below lets the
     * caller choose.
     */
    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> menuGoodsList(int pageNum, String menuId) {
        return mApis.menuGoodsList(mPackets.menuGoodsList(pageNum, menuId, 16));
    }

    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> menuGoodsList(int pageNum, String menuId, int pageSize) {
        return mApis.menuGoodsList(mPackets.menuGoodsList(pageNum, menuId, pageSize));
    }

    /**
     * The module id, page and page size are packed into one body for a module's product list.
     */
    @Override
    public Observable<BaseResponse<ListRes<ShoppingEntity>>> moduleGoodsList(int moduleID, int pageNum, int
            pageSize) {
        return mApis.moduleGoodsList(mPackets.moduleGoodsList(moduleID, pageNum, pageSize));
    }

    /**
     * This endpoint's result is a TaoBaoLinkResponse used directly, not wrapped in BaseResponse,
     * so callers cannot rely on BaseResponse's fields here.
     */
    @Override
    public Observable<TaoBaoLinkResponse> switchConnection(String numIid) {

        return mApis.switchConnection(mPackets.switchConnection(numIid));
    }

    @Override
    public Observable<BaseResponse<AppVersionEntity>> getAppVersion(String type) {
        return mApis.getAppVersion(type);
    }

    @Override
    public Observable<BaseResponse<UserEntity>> getUserInfo() {
        return mApis.getUserInfo();
    }

    @Override
    public Observable<BaseResponse<Boolean>> getPayPwFlag() {
        return mApis.getPayPwFlag();
    }

    /**
     * The map is built here with the keys "password" and "code" and no PacketsHelper; HashMap
     * accepts null values, so a null argument is put into the map as it is.
     */
    @Override
    public Observable<BaseResponse<String>> editPayPw(String payPw, String smsNo) {
        Map<String, String> map = new HashMap<>();
        map.put("password", payPw);
        map.put("code", smsNo);
        return mApis.editPayPw(map);
    }

    /**
     * The password goes through PacketsHelper and the response is a Boolean, so callers read the
     * check's result from the payload.
     */
    @Override
    public Observable<BaseResponse<Boolean>> checkPassword(String pwd) {
        return mApis.checkPassword(mPackets.checkPassword(pwd));
    }

    @Override
    public Observable<BaseResponse<List<BankEntity>>> getBankInfoList() {
        return mApis.getBankInfoList();
    }

    @Override
    public Observable<BaseResponse<String>> delBankById(String id) {
        return mApis.delBankById(id);
    }

    /**
     * Both strings go to the endpoint unchanged; mapStr is not parsed here.
     */
    @Override
    public Observable<BaseResponse<WithDrawRateDetail>> getWithDrawRateDetail(String mapStr, String type) {
        return mApis.getWithDrawRateDetail(mapStr, type);
    }

    /**
     * The code, the amount string and the password are combined into one body for a supplier
     * withdrawal.
     */
    @Override
    public Observable<BaseResponse<String>> supplierWithDraw(String code, String haveMoneyStr, String passWord) {
        return mApis.supplierWithDraw(mPackets.supplierWithDraw(code, haveMoneyStr, passWord));
    }

    public Observable<com.dortanor.zd_common.mvp.model.retrofit.BaseResponse<String>> postUserInfo(final String phone, final String data) {
        return mApis.postUserInfo(mPackets.postUserInfo(phone, data));
    }

}
