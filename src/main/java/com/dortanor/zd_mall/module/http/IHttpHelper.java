/*
 * Declares the asynchronous operations a mall client can request from its backend: accounts and
 * passwords, membership and payment, wallet and withdrawals, carts, orders and refunds, stores and
 * goods lists, addresses, banners, bank cards and coupons. Every method returns an RxJava
 * Observable, so a caller gets a result only by subscribing. All but one wrap the payload in
 * BaseResponse, with ListRes used where the payload is a paged list. Several operations come in
 * overloads that differ only in argument count and sometimes in payload type, so the number of
 * arguments passed decides both what is sent and what comes back.
 */
package com.dortanor.zd_mall.module.http;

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
import com.dortanor.zd_mall.pay.WechatPayEntity;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Paging arguments are not uniform: some methods take only a page or pageIndex, others also a
 * pageSize, and storeCommodityList declares its pageIndex as a String, so a caller must match each
 * method's own form. Multi-item deletes take String arrays (deleteFromCart, deleteCart,
 * deleteShoppingAddress). addScore takes its ports as varargs, so it may be called with no ports
 * at all, while rebateStar takes a single ports String.
 */
public interface IHttpHelper {

    /**
     * Overloaded with the three-argument menuGoodsList(int, String, int) further down; Java picks
     * the version by argument count, and the first int is named menuId here but pageIndex there.
     * For example, menuGoodsList(3, flag) resolves to this version, while menuGoodsList(3, uid, 1)
     * resolves to the other, where 3 is the page index. Both return the same paged ShoppingEntity
     * list, so a call that lands on the wrong overload still compiles.
     */
    Observable<BaseResponse<ListRes<ShoppingEntity>>> menuGoodsList(int menuId, String mallFlag);

    /**
     * Takes no user argument, unlike walletInfo or memberInfo, which take a user_id. queryMember
     * and login(phone) also yield a UserEntity, so three methods supply the same payload type from
     * different inputs, and replacing one with another changes what must be passed in.
     */
    Observable<BaseResponse<UserEntity>> getUserInfo();

    /**
     * Both the store id and the price travel as Strings. Money crosses this interface in three
     * forms: Strings here and in wechatPay, supplierWithDraw and openOrRenewalMember; BigDecimal
     * in rechargeMember, orderPay and addOrder; and float in commitOrder. A caller must convert an
     * amount to the form each method declares.
     */
    Observable<BaseResponse<WithDrawRateDetail>> getWithDrawRateDetail(String storeId, String price);

    /**
     * Returns a single BankEntity. getBankInfo returns a BankApi instead, getBankInfoList a plain
     * List of BankEntity and getBankNameList a paged ListRes of them, so the four bank lookups are
     * not interchangeable even where the element type matches.
     */
    Observable<BaseResponse<BankEntity>> bankInfo();

    //普通会员首页导航菜单
    Observable<BaseResponse<List<RebateClassifyBean>>> getHomeMenu(String mallFlag);

    /**
     * The only method in this interface whose payload is not wrapped in BaseResponse, so a
     * subscriber receives the TaoBaoLinkResponse directly and cannot share the BaseResponse
     * handling used for every other call. The item id numIid is passed as a String.
     */
    Observable<TaoBaoLinkResponse> switchConnection(String numIid);

    /**
     * Declared to return ArrayList rather than List, as storeCommodityList also is; changing it to
     * List would break any caller that assigns the payload to an ArrayList variable. nearbyStore
     * takes separate cityCode and countyCode Strings plus an isCity flag and a page number.
     */
    Observable<BaseResponse<ArrayList<CityEntity>>> listcity();//获取城市列表

    //最近的商户
    Observable<BaseResponse<ListRes<StoreEntity>>> nearbyStore(String cityCode, String countyCode, boolean isCity, int pageNum);

    //商品详情
    Observable<BaseResponse<GoodsEntity>> goodsDetails(String goodsId);

    //商品h5
    Observable<BaseResponse<String>> goodsHtml5(String mallFlag);

    //updateMemberHeadImg
    Observable<BaseResponse<String>> updateMemberHeadImg(String memberPic);

    //领取积分
    Observable<BaseResponse<String>> exchangePoints(String pointsStr);

    //register
    Observable<BaseResponse<String>> register(String username, String phonenumber, String pwd, String rcode);

    //validuaterCode
    Observable<BaseResponse<String>> validateCode(String code);

    //forgetPassword
    Observable<BaseResponse<String>> forgetPassword(String phonenumber, String authcode, String pwd, String rcode);

    //分享成功
    Observable<BaseResponse<String>> addScore(String rebateGoodsId, String user_id, String integral_type, String status, String... ports);

    //积分流水
    Observable<BaseResponse<ScoreEntity>> scoreList(String user_id, String status, int page);

    //上传图片
    Observable<BaseResponse<List<String>>> pushPic(String path);

    //编辑个人信息
    Observable<BaseResponse<String>> updateMemberName(String userId, String userName);

    //修改手机号
    Observable<BaseResponse<String>> updatePhone(String oldPhonenumber, String newPhonenumber);

    //修改密码
    Observable<BaseResponse<String>> updatePassword(String olaPwd, String pwd, String rcode);

    //修改支付密码
    Observable<BaseResponse<String>> updatePayPassword(String olaPwd, String pwd);

    //平台介绍
    Observable<BaseResponse<PlatformEntity>> platformIntrodution();

    //退出账号
    Observable<BaseResponse<String>> logout();

    /**
     * Returns a WechatPayEntity, the same payload type the five-argument openOrRenewalMember
     * yields. The amount is a String total and payType an int code whose values are not defined
     * here. queryOrderState takes an int order id, while queryOrderStatus takes a String and
     * returns the same PayStateEntity type, so the two status queries differ only in how the order
     * is identified.
     */
    Observable<BaseResponse<WechatPayEntity>> wechatPay(String total, int payType);

    //支付状态
    Observable<BaseResponse<PayStateEntity>> queryOrderState(int orderId);

    //余额支付
    Observable<BaseResponse<String>> appBalancePay(String outTradeNo, int owner, String pwd);

    //充值金额
    Observable<BaseResponse<String>> rechargeMember(int type, int year, BigDecimal amount);

    //会员入口
    Observable<BaseResponse<MemberEntity>> memberInfo(String user_id);

    //会员充值
    Observable<BaseResponse<WechatPayEntity>> openOrRenewalMember(boolean isOpen, String vipId, int type, String amount, String user_id);
    /**
     * Overload of openOrRenewalMember that adds a code argument and returns a String payload
     * instead of a WechatPayEntity. The compiler chooses by argument count:
     * openOrRenewalMember(true, vipId, 1, "10", uid) resolves to the WechatPayEntity version, and
     * appending a sixth String resolves to this one. A subscriber written for one overload will
     * not compile against the other, because the BaseResponse type argument differs.
     */
    Observable<BaseResponse<String>> openOrRenewalMember(boolean isOpen, String vipId, int type, String amount, String user_id, String code);

    //会员充值状态
    Observable<BaseResponse<Boolean>> queryMemberPayState(String user_id);

    //设置支付密码
    Observable<BaseResponse<String>> editPayPw(String oldPayPw, String payPw);

    //获取支付密码标志
    Observable<BaseResponse<Boolean>> getPayPwFlag();

    //校验支付密码
    Observable<BaseResponse<Boolean>> checkPassword(String payPassword);

    //获取会员信息
    Observable<BaseResponse<UserEntity>> queryMember();

    //广告图
    Observable<BaseResponse<AdEntity>> getPayAd();

    //钱包信息
    Observable<BaseResponse<WalletEntity>> walletInfo(String user_id);

    //在线客服
    Observable<BaseResponse<String>> contactService();

    //新增商品积分
    Observable<BaseResponse<AddScoreOrderDetailsEntity>> addScoreOrderDetails(int id);

    //查询新版本
    Observable<BaseResponse<AppVersionEntity>> getAppVersion(String version);

    //重磅品牌
    Observable<BaseResponse<ListRes<ShoppingEntity>>> fruitGoods(int page, int pageSize);

    //重磅品牌广告栏
    Observable<BaseResponse<ListRes<ShoppingEntity>>> fruitAdGoods(int menuId);

    //热销爆品
    Observable<BaseResponse<ListRes<ShoppingEntity>>> hotGoods(int pageIndex, int pageSize);

    //全球热销
    Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateList(int pageIndex, String mallFlag, int pageSize);

    //收藏添加
    Observable<BaseResponse<String>> colleationAdd(String merchantId, int type);

    //收藏取消
    Observable<BaseResponse<String>> colleationCancel(String merchantId, int type);

    //收藏删除
    Observable<BaseResponse<String>> colleationDelete(String collectionId);

    //收藏列表
    Observable<BaseResponse<ListRes<StoreEntity>>> colleationList(String mallFlag, int page);

    //热销返利推荐
    Observable<BaseResponse<ListRes<ShoppingEntity>>> moduleGoodsList(int moduleId, int pageIndex, int pageSize);

    //半价好货
    Observable<BaseResponse<ListRes<ShoppingEntity>>> halfGoods(int page);

    //平价好货
    Observable<BaseResponse<ListRes<ShoppingEntity>>> parityGoods(int page);

    //特价商品
    Observable<BaseResponse<ListRes<ShoppingEntity>>> specialGoods(int page);

    //购物广告轮播图
    Observable<BaseResponse<ShoppingAdEntity>> shoppingAd();

    //返利主题
    Observable<BaseResponse<List<RebateClassifyBean>>> rebateClassify();

    //获取banner
    Observable<BaseResponse<List<BannerEntity>>> homeBanner();

    /**
     * Banner payload types differ by method: this one yields a paged ListRes of ShoppingEntity,
     * homeBanner a List of BannerEntity and getStoreBanner a List of BGAEntity, so views fed from
     * these three calls each need their own mapping.
     */
    Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateBanner();

    //获取登录用户
    Observable<BaseResponse<UserEntity>> login(String phone);

    //获取消息列表
    Observable<BaseResponse<ListRes<MessageEntity>>> messageList(String user_id, int page);

    //获取消息详情
    Observable<BaseResponse<MessageEntity>> messageDetail(String status);

    //发表评价
    Observable<BaseResponse<String>> rebateStar(String addressId, String mallFlag, String star, String content, String ports);

    //获取评价列表
    Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateStarList(int page);

    //购物车同步
    Observable<BaseResponse<String>> validMerchantGoods(List<CommodityBean> list);

    //更新购物车
    Observable<BaseResponse<String>> updateCart(List<CommodityBean> list);

    //获取购物车通过用户名称
    Observable<BaseResponse<List<CommodityBean>>> merchantCartList(String user_id);

    //删除购物车商品
    Observable<BaseResponse<String>> deleteFromCart(String user_id, String[] itemIds);

    //添加购物车
    Observable<BaseResponse<String>> addToCart(String userId, String itemIds, int selectNum);

    //购物车列表
    Observable<BaseResponse<ListRes<CartEntity>>> cartList(String userId, String cartIds);
    //删除购物车
    Observable<BaseResponse<String>> deleteCart(String[] shoppingCartDetailIds, String[] shoppingCartIds);

    //获取返利大厅
    Observable<BaseResponse<ListRes<ShoppingEntity>>> menuGoodsList(int pageIndex, String user_id, int typeId);

    //搜索返利商品
    Observable<BaseResponse<ListRes<ShoppingEntity>>> searchRebateList(int pageIndex, String name);

    //添加收货地址
    Observable<BaseResponse<String>> addshoppingAddress(String fullName,
                                                        String phone,
                                                        String province,
                                                        String city,
                                                        String county,
                                                        String address,
                                                        String sex,
                                                        String isDefault,
                                                        String addressLabel,
                                                        String longitude,
                                                        String latitude);

    //修改收货地址
    Observable<BaseResponse<String>> editShoppingAddress(String addressId,
                                                         String fullName,
                                                         String phone,
                                                         String province,
                                                         String city,
                                                         String county,
                                                         String address,
                                                         String sex,
                                                         String isDefault,
                                                         String addressLabel,
                                                         String longitude,
                                                         String latitude);

    //删除收货地址
    Observable<BaseResponse<String>> deleteShoppingAddress(String[] address_id);

    //加入共享会员
    Observable<BaseResponse<String>> addSharedMember(String userId);

    //剔除共享会员
    Observable<BaseResponse<String>> deleteSharedMember(String userId);

    //获取会员共享列表
    Observable<BaseResponse<List<MemberSharedEntity>>> listMemberShared();

    //获取收货地址
    Observable<BaseResponse<List<AddressEntity>>> shoppingAddressList();

    //获取地区树
    Observable<BaseResponse<List<RegionTreeEntity>>> queryRegionTree();

    //获取首页商铺列表
    Observable<BaseResponse<ListRes<StoreEntity>>> nameSearchStore(String searchName, int pageIndex, int pageSize);

    //搜索商品
    Observable<BaseResponse<ListRes<CommodityBean>>> nameSearchGoods(String searchName, int pageIndex, int pageSize, String type);

    //获取全部商铺
    Observable<BaseResponse<ListRes<StoreEntity>>> queryAllStore(int pageIndex);

    /**
     * Overload of the one-argument queryAllStore(int) above; passing a name first selects this
     * version. Both return the same paged StoreEntity list. nameSearchStore also takes a search
     * name but adds a pageSize, so only that method lets the caller set the page size.
     */
    Observable<BaseResponse<ListRes<StoreEntity>>> queryAllStore(String name, int pageIndex);

    //获取商铺详情
    Observable<BaseResponse<StoreEntity>> storeInfo(String longitude, String latitude);

    //获取商铺商品列表
    Observable<BaseResponse<ArrayList<CommodityBean>>> storeCommodityList(String pageIndex, int type);

    //获取商铺商品列表
    Observable<BaseResponse<List<CommodityBean>>> storeSaleCommodity(int type);

    //获取商铺商品列表
    Observable<BaseResponse<List<CommodityClassifyEntity>>> storeCommodityClassify(String classifyId);

    //获取商铺商品列表
    Observable<BaseResponse<List<CommodityClassifyEntity>>> storeThreeClassify(String classifyId, String types);

    /**
     * Paged counterpart of storeThreeClassify: it takes the same classifyId and types Strings plus
     * pageIndex and pageSize, and returns a ListRes of CommodityBean rather than a List of
     * CommodityClassifyEntity.
     */
    Observable<BaseResponse<ListRes<CommodityBean>>> storeThreeClassifyGoods(String classifyId, String types, int pageIndex, int pageSize);

    //获取商家商品列表
    Observable<BaseResponse<ListRes<CommodityBean>>> storeCommodity(int storeId, String name, String type, int pageIndex);

    //获取商品详情
    Observable<BaseResponse<CommodityBean>> commodityDetails(String storeId, String user_id);

    //获取推荐商品
    Observable<BaseResponse<List<CommodityBean>>> commodityRecommend(String storeId, String user_id);

    //获取位置信息
    Observable<BaseResponse<LocationEntity>> locationInformation(String mallFlag);

    //申请加入平台
    Observable<BaseResponse<Integer>> applyPlatform(String address,
                                                    String businessLicense,
                                                    String intro,
                                                    String merchantClassesId,
                                                    String merchantName,
                                                    String phone,
                                                    String merchantRcode);

    //获取订单列表
    Observable<BaseResponse<ListRes<OrderEntity>>> orderList(int type, int pageIndex);

    //删除订单
    Observable<BaseResponse<String>> deleteOrder(String id);

    //退款
    Observable<BaseResponse<String>> orderRefund(String image, String remark, List<RefundEntity> list);

    //获取子商铺信息
    Observable<BaseResponse<StoreEntity>> storeInformation(String type);

    /**
     * Coordinates here are doubles in lat, lng order.
     */
    Observable<BaseResponse<ListRes<StoreEntity>>> getRegisterMerchant(double lat, double lng, String storeName, int pageIndex, int pageSize);

    //发起提现
    Observable<BaseResponse<String>> applyWithdrawal(String id, String bankId, String pwd);

    //获取二级商家提现手续费比率
    Observable<BaseResponse<String>> withdrawFee(String id);

    //获取商家提现规则
    Observable<BaseResponse<RuleEntity>> withdrawRule();

    //获取提现列表
    Observable<BaseResponse<ListRes<WithdrawEntity>>> withDrawRecordList(int pageIndex);

    //获取订单支付状态
    Observable<BaseResponse<PayStateEntity>> queryOrderStatus(String type);

    //支付订单
    Observable<BaseResponse<String>> orderPay(String orderId, int payType, BigDecimal payAmount, BigDecimal balancePay);

    //提交订单
    Observable<BaseResponse<CommitOrderEntity>> commitOrder(String user_id,
                                                            String store_id,
                                                            String address_id,
                                                            String coupon_id,
                                                            String discount_coupon_id,
                                                            String user_coupon_id,
                                                            int take_type,
                                                            float actual_amount,
                                                            float realyTran_amount,
                                                            float total_amount,
                                                            String remark,
                                                            String time_parameter,
                                                            String pickup_time,
                                                            int pay_type,
                                                            List<CommodityBean> commodityBeans,
                                                            Integer userCouponId,
                                                            String isInvoice,
                                                            String invoiceTitles);

    //创建购物车
    Observable<BaseResponse<String>> addCart(int store_id, List<CommodityBean> commodityBeans);

    //商户购物车
    Observable<BaseResponse<CartEntity>> cartListByMerchant(String user_id, String userName);

    //获取分享人员的列表
    Observable<BaseResponse<ListRes<RecordApi>>> recordList(int type);

    //获取订单详情
    Observable<BaseResponse<OrderDetailsEntity>> orderDetails(String status);

    //可使用的优惠券
    Observable<BaseResponse<CouponEntity>> orderCoupon(String address_id, String user_id);

    //获取银行卡信息
    Observable<BaseResponse<BankApi>> getBankInfo();

    //获取银行卡列表
    Observable<BaseResponse<List<BankEntity>>> getBankInfoList();

    //获取银行名称列表
    Observable<BaseResponse<ListRes<BankEntity>>> getBankNameList(String name, int pageIndex, int pageSize);

    //删除银行卡
    Observable<BaseResponse<String>> delBankById(String id);

    //绑定银行卡
    Observable<BaseResponse<String>> bindingBank(String backCard,
                                                 String backName,
                                                 String backRealName,
                                                 String backTel,
                                                 String cardNo,
                                                 String hospitalName,
                                                 String provinceCity,
                                                 String userId);


    /**
     * Creates an order from a whole CartEntity with BigDecimal totals, whereas commitOrder builds
     * one from separate ids, float amounts and a List of CommodityBean; both return a
     * CommitOrderEntity. In commitOrder, userCouponId is a boxed Integer and can be passed as
     * null, unlike its int arguments. refundCheck and submitRefund below share the same ten
     * parameters in the same order but return RefundEntity and String, so moving a call between
     * them compiles with identical arguments yet changes the payload.
     */
    Observable<BaseResponse<CommitOrderEntity>> addOrder(String address, String name,
                                                   String phone, String orderRemark,
                                                   CartEntity cart,
                                                   BigDecimal orderTotalAmount,
                                                   BigDecimal orderDiscountsAmount,
                                                   int orderType);

    //申请退款
    Observable<BaseResponse<RefundEntity>> refundCheck(int goodsOrderInfoId,
                                   int orderDetailId,
                                   int saleMerchantId,
                                   String orderNo,
                                   String refundAmount,
                                   String applyReason,
                                   int goodsId,
                                   int specialPriceGoodsId,
                                   int goodsAmount,
                                   String createBy);

    //提交退款申请
    Observable<BaseResponse<String>> submitRefund(int goodsOrderInfoId,
                                                  int orderDetailId,
                                                  int saleMerchantId,
                                                  String orderNo,
                                                  String refundAmount,
                                                  String applyReason,
                                                  int goodsId,
                                                  int specialPriceGoodsId,
                                                  int goodsAmount,
                                                  String createBy);

    //获取售后详情
    Observable<BaseResponse<RefundDetailsEntity>> refundDetail(int id);

    //获取售后商品详情
    Observable<BaseResponse<RefundDataEntity>> refundgoodsDetails(int id);

    //取消订单
    Observable<BaseResponse<String>> cancelOrder(String id);

    //取消退款
    Observable<BaseResponse<String>> cancelRefund(int id);

    //优惠卷列表
    Observable<BaseResponse<ListRes<CouponEntity>>> couponList(String user_id, int pageIndex);

    //供应商提现
    Observable<BaseResponse<String>> supplierWithDraw(String supplierId, String pwd, String price);

    //热销爆品轮播图
    Observable<BaseResponse<List<BGAEntity>>> getStoreBanner();
}
