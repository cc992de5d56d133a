/*
 * Declares, as one Retrofit interface, the HTTP calls the app makes to its backends: login and
 * account, store and goods browsing, cart, orders, payment, refunds, wallet and bank cards,
 * coupons, messages, addresses and membership. Each method's annotations give the HTTP verb, the
 * path and fixed headers, and say whether each argument fills the path, the query string, the body
 * or a multipart part. Retrofit builds the request from these, and because every method returns an
 * RxJava Observable, the Retrofit instance must have an RxJava call adapter registered. Most
 * replies are decoded into a BaseResponse around a bean type, so the generic type on a method
 * decides how the JSON is read. A fixed header on each method puts the calls into mall, news or
 * taodian groups.
 */
package com.dortanor.zd_mall.module;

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
import com.dortanor.zd_mall.pay.WechatPayEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 上报用户信息
     *
     * @param body
     * @return
     */
    @POST("app/doorUserInfo")
    @Headers("header_extend:news")
    Observable<com.dortanor.zd_common.mvp.model.retrofit.BaseResponse<String>> postUserInfo(@Body Object body);




    /********************************Mall接口区*********************************************************/

    /**
     * 商超登录
     *
     * @param phoneNum
     * @return
     */
    @GET("login/appLogin_zdzx")
    @Headers("header_extend:mall")
    Observable<BaseResponse<UserEntity>> login(@Query("userName") String phoneNum);

    /**
     * 获取登录验证码
     *
     * @param phoneNum
     * @return
     */
    @GET("login/code/{phone}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> validateCode(@Path("phone") String phoneNum);

    /**
     * 注册
     *
     * @param body
     * @return
     */
    @POST("login/register")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> register(@Body Object body);

    /**
     * 忘记密码
     *
     * @param body
     * @return
     */
    @POST("login/updatePassword")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> forgetPassword(@Body Object body);

    /**
     * 首页广告图
     *
     * @return
     */
    @GET("/app/v1/platformpic/list")
    @Headers("header_extend:mall")
    Observable<BaseResponse<List<BGAEntity>>> getStoreBanner();

    /**
     * 获取首页menu
     *
     * @param cityCode
     * @return
     */
    @GET("index/classify/{saleMerchantId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<List<RebateClassifyBean>>> getHomeMenu(@Path("saleMerchantId") String cityCode);

    /**
     * 首页商店列表
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("index/pageByArea")
    Observable<BaseResponse<ListRes<StoreEntity>>> nearbyStoreCity(@Body Object body);

    /**
     * 首页三级地址
     *
     * @return
     */
    @Headers("header_extend:mall")
    @POST("index/queryNode")
    Observable<BaseResponse<List<RegionTreeEntity>>> queryRegionTree();

    /**
     * 首页地点定位接口
     *
     * @param location 取经纬度
     * @param coordsys 设置空
     * @return
     */
    @GET("/app/v1/supermarket/amaparea")
    @Headers("header_extend:mall")
    Observable<BaseResponse<LocationEntity>> locationInformation(@Query("location") String location, @Query("coordsys") String coordsys);

    /**
     * 更新密码
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @PUT("/app/v1/supermarket/member/updatePassword")
    Observable<BaseResponse<String>> updatePassword(@Body Object body);

    /**
     * 城市列表
     *
     * @return
     */
    @GET("index/listCityList")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ArrayList<CityEntity>>> listcity();

    /**
     * 获取商家(商店)信息
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("index/getNearByOne")
    Observable<BaseResponse<StoreEntity>> storeInfo(@Body Object body);

    /**
     * id查询商店信息
     *
     * @param saleMerchantId 商家id
     * @return
     */
    @GET("merchant/getMerchantMsg/{saleMerchantId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<StoreEntity>> storeInformation(@Path("saleMerchantId") String saleMerchantId);

    /**
     * 商品分类
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("index/classifyThree")
    Observable<BaseResponse<List<CommodityClassifyEntity>>> storeThreeClassify(@Body Object body);

    /**
     * 根据三级类获取商品
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("index/classifyThreeGoods")
    Observable<BaseResponse<ListRes<CommodityBean>>> storeThreeClassifyGoods(@Body Object body);

    /**
     * 搜索商家
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("index/search")
    Observable<BaseResponse<ListRes<StoreEntity>>> nameSearchStore(@Body Object body);

    /**
     * 搜索商品
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("index/search")
    Observable<BaseResponse<ListRes<CommodityBean>>> nameSearchGoods(@Body Object body);

    /**
     * 首页获取商家列表
     *
     * @param countyCode 城区id
     * @return
     */
    @GET("/app/v1/supermarket/market/merchant/pageByArea")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ListRes<StoreEntity>>> nearbyStore(@Query("countyCode") String countyCode,
                                                               @Query("pageNum") int pageNumber,
                                                               @Query("pageSize") int pageSize);

    /**
     * 获取商家特价商品
     *
     * @param saleMerchantId 商家id
     * @return
     */
    @GET("/app/v1/supermarket/market/goods/list/special/three/{saleMerchantId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<List<CommodityBean>>> storeSaleCommodity(@Path("saleMerchantId") int saleMerchantId);

    /**
     * 根据商家id和藕鲜估值分类id获得商品（商家）
     *
     * @param saleMerchantId  商家id
     * @param classifyId      分类id
     * @param specialPriceTag 藕鲜估值专区标识    null：非专区，hot：热销商品，recommended：推荐商品
     * @return
     */
    @GET("/app/v1/supermarket/market/goods/pageByClassify")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ListRes<CommodityBean>>> storeCommodity(@Query("saleMerchantId") int saleMerchantId,
                                                                    @Query("classifyId") String classifyId,
                                                                    @Query("classifyType") String specialPriceTag,
                                                                    @Query("pageNum") int pageNumber,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 商家商品搜索
     *
     * @param goodsName      搜索内容
     * @param saleMerchantId 商家id
     * @return
     */
    @GET("/app/v1/supermarket/market/goods/listbyname")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ArrayList<CommodityBean>>> storeCommodityList(@Query("goodsName") String goodsName, @Query("saleMerchantId") int saleMerchantId);

    /**
     * 获取商品分类列表
     *
     * @param saleMerchantId 商家id
     * @return
     */
    @GET("/app/v1/supermarket/market/merchant/classify/{saleMerchantId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<List<CommodityClassifyEntity>>> storeCommodityClassify(@Path("saleMerchantId") String saleMerchantId);

    /**
     * 查询商品精细化数据
     *
     * @param merchantGoodsId      商品id
     * @param specialPriceGoodsId 藕鲜估值商品ID
     * @return
     */
    @GET("/app/v1/supermarket/market/goods/detail")
    @Headers("header_extend:mall")
    Observable<BaseResponse<CommodityBean>> commodityDetails(@Query("merchantGoodsId") String merchantGoodsId,
                                                             @Query("specialPriceGoodsId") String specialPriceGoodsId);

    /**
     * 查询商品详情
     *
     * @param merchantGoodsId 商品id
     * @return
     */
    @GET("index/getDetail/{merchantGoodsId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<CommodityBean>> commodityDetails(@Path("merchantGoodsId") String merchantGoodsId);

    /**
     * 查询商品推荐列表
     *
     * @param saleMerchantId      商家id
     * @param secondLevelClassifyId 二级分类id
     * @return
     */
    @GET("/app/v1/supermarket/market/goods/relation/recommend/{saleMerchantId}/{secondLevelClassifyId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<List<CommodityBean>>> commodityRecommend(@Path("saleMerchantId") String saleMerchantId,
                                                             @Path("secondLevelClassifyId") String secondLevelClassifyId);

    /**
     * 查询App的水果广告位接口
     *
     * @return
     */
    @GET("/tbk/img")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateBanner();

    /**
     * 返利网的商品分类标签
     *
     * @return
     */
    @GET("/tbk/listTbkUnionClassify")
    @Headers("header_extend:mall")
    Observable<BaseResponse<List<RebateClassifyBean>>> rebateClassify();

    /**
     * 返利网的所有商品
     *
     * @param adzoneId 1(为服务标识)
     * @param type     0(为服务标识)
     * @return
     */
    @GET("/tbk/listTbkUnionGoodsInfo")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateList(@Query("pageNum") int pageNo, @Query("pageSize") int pageSize,
                                                                 @Query("adzoneId") String adzoneId, @Query("favoritesId") int type);

    /**
     * 搜索返利网的商品
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("/tbk/getGoodsInfo")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> searchRebateList(@Body Object body);

    /**
     * 获取当前用户返利网的商品收藏
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/tbk/listByMemberId")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> rebateStarList(@Query("pageNum") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 返利网的收藏按钮
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("/app/v1/tbkcollection/goodsCollection")
    Observable<BaseResponse<String>> rebateStar(@Body Object body);

    /**
     * 加入购物车
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("car/addGoodsToCartList")
    Observable<BaseResponse<String>> addToCart(@Body Object body);

    /**
     * 购物车列表查询
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("car/findCartList/")
    Observable<BaseResponse<ListRes<CartEntity>>> cartList(@Body Object body);

    /**
     * 删除购物车中的商品
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("car/deleteGoodsCartList")
    Observable<BaseResponse<String>> deleteFromCart(@Body JsonObject body);

    /**
     * 下单 - 验证商品是否合法
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("merchant/validMerchantGoods")
    Observable<BaseResponse<String>> validMerchantGoods(@Body JsonObject body);

    /**
     * 提交订单
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("/app/v1/goodsOrder")
    Observable<BaseResponse<CommitOrderEntity>> commitOrder(@Body JsonObject body);

    /**
     * 下单
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("order/addOrder")
    Observable<BaseResponse<CommitOrderEntity>> addOrder(@Body Object body);

    /**
     * 查询订单
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("order/queryOrderList")
    Observable<BaseResponse<ListRes<OrderEntity>>> orderList(@Body Object body);

    /**
     * 删除订单
     *
     * @param orderId
     * @return
     */
    @GET("order/deleteOrder/{orderId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> deleteOrder(@Path("orderId") String orderId);

    /**
     * 取消订单
     *
     * @param orderId
     * @return
     */
    @GET("order/cancleOrder/{orderId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> cancelOrder(@Path("orderId") String orderId);

    /**
     * 申请退款
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("order/refundGoods")
    Observable<BaseResponse<String>> orderRefund(@Body Object body);

    /**
     * 查询订单
     *
     * @param orderId
     * @return
     */
    @GET("order/queryOrderStatus/{orderId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<OrderDetailsEntity>> orderDetails(@Path("orderId") String orderId);

    /**
     * 查询订单(支付状态)
     *
     * @param orderId
     * @return
     */
    @GET("order/queryOrderStatus/{orderId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<PayStateEntity>> queryOrderStatus(@Path("orderId") String orderId);

    /**
     * 查询订单（当前订单是否为会员订单）
     *
     * @param memberId
     * @return
     */
    @GET("/appPay/queryMemberPayState")
    @Headers("header_extend:mall")
    Observable<BaseResponse<Boolean>> queryMemberPayState(@Query("memberId") String memberId);

    /**
     * 余额支付接口
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("order/pay")
    Observable<BaseResponse<String>> orderPay(@Body Object body);

    /**
     * 查询订单详情(支付状态)
     *
     * @param goodsOrderInfoId
     * @return
     */
    @GET("/appPay/queryOrderState")
    @Headers("header_extend:mall")
    Observable<BaseResponse<PayStateEntity>> queryOrderState(@Query("goodsOrderInfoId") int goodsOrderInfoId);

    /**
     * 微信调用统一下单，获取支付信息
     *
     * @param totalPrice
     * @param goodsOrderInfoId
     * @return
     */
    @GET("/appPay/payment")
    @Headers("header_extend:mall")
    Observable<BaseResponse<WechatPayEntity>> wechatPay(@Query("amount") String totalPrice,
                                                        @Query("goodsOrderInfoId") int goodsOrderInfoId);

    /**
     * 查询退款申请
     *
     * @return
     */
    @Headers("header_extend:mall")
    @POST("/app/v1/discounts/refundRemind")
    Observable<BaseResponse<RefundEntity>> refundCheck(@Body Object body);

    /**
     * 钱包详情
     *
     * @param userPhone
     * @return
     */
    @GET("user/getPackage/{userPhone}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<WalletEntity>> walletInfo(@Path("userPhone") String userPhone);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("user/userDetail")
    @Headers("header_extend:mall")
    Observable<BaseResponse<UserEntity>> getUserInfo();

    /**
     * 判断是否设置支付密码
     *
     * @return
     */
    @GET("user/password/flag")
    @Headers("header_extend:mall")
    Observable<BaseResponse<Boolean>> getPayPwFlag();

    /**
     * 校验支付密码
     *
     * @return
     */
    @Headers("header_extend:mall")
    @POST("user/check/password")
    Observable<BaseResponse<Boolean>> checkPassword(@Body Object body);

    /**
     * 更新头像
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("user/uploadImg")
    Observable<BaseResponse<String>> updateMemberHeadImg(@Body Object body);

    /**
     * 更新用户昵称
     *
     * @return
     */
    @Headers("header_extend:mall")
    @POST("user/updateUser")
    Observable<BaseResponse<String>> updateMemberName(@Body Object body);

    /**
     * 提现规则
     *
     * @return
     */
    @GET("/web/pay/config/rule")
    @Headers("header_extend:mall")
    Observable<BaseResponse<RuleEntity>> withdrawRule();

    /**
     * 申请提现
     *
     * @param body
     * @return
     */
    @POST("/app/v1/cash/cashOut")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> applyWithdrawal(@Body Object body);

    /**
     * 绑定银行卡
     *
     * @param body
     * @return
     */
    @POST("bank")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> bindingBank(@Body Object body);

    /**
     * 查询银行卡
     *
     * @return
     */
    @GET("/app/v1/memberAccount/queryBankCardInfo")
    @Headers("header_extend:mall")
    Observable<BaseResponse<BankApi>> getBankInfo();

    /**
     * 获取提现银行卡信息
     *
     * @return
     */
    @GET("/app/v1/cash/getBankInfo")
    @Headers("header_extend:mall")
    Observable<BaseResponse<BankEntity>> bankInfo();

    /**
     * 查询供应商所绑定的银行卡
     *
     * @return
     */
    @Headers("header_extend:mall")
    @GET("bank")
    Observable<BaseResponse<List<BankEntity>>> getBankInfoList();

    /**
     * 根据提现类型获取对应开户行
     *
     * @param map
     * @return
     */
    @Headers("header_extend:mall")
    @GET("bank/page")
    Observable<BaseResponse<ListRes<BankEntity>>> getBankNameList(@QueryMap Map<String, String> map);

    /**
     * 删除银行卡
     *
     * @param payBankId
     * @return
     */
    @DELETE("bank/{payBankId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> delBankById(@Path("payBankId") String payBankId);

    /**
     * 查询提现手续费
     *
     * @param withdrawMoney 提现金额
     * @return
     */
    @GET("/app/v1/withdraws/{withdrawMoney}/withdrawFee")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> withdrawFee(@Path("withdrawMoney") String withdrawMoney);

    /**
     * 提现记录列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/cash/cashOutList")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ListRes<WithdrawEntity>>> withDrawRecordList(@Query("pageNum") int pageNo,
                                                                         @Query("pageSize") int pageSize);

    /**
     * 账户流水记录列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/v1/accountStatement/queryStatementPage")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ListRes<RecordApi>>> recordList(@Query("pageNum") int pageNo,
                                                            @Query("pageSize") int pageSize);

    /**
     * 查询平台详情
     *
     * @return
     */
    @GET("/web/supermarket/platform/setting")
    @Headers("header_extend:mall")
    Observable<BaseResponse<PlatformEntity>> platformIntrodution();

    /**
     * 获取客服热线
     *
     * @return
     */
    @GET("/web/pay/config/platform/phone/1")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> contactService();

    /**
     * 订单详情（评价）
     *
     * @param orderId
     * @return
     */
    @GET("/app/v1/goodsOrder/orderDetailBaseInfo/{id}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<AddScoreOrderDetailsEntity>> addScoreOrderDetails(@Path("id") int orderId);

    /**
     * 提交商品评价
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("/app/v1/order/evaluate/saveOrderEvaluate")
    Observable<BaseResponse<String>> addScore(@Body Object body);

    /**
     * 查询评价所有数据
     *
     * @param saleMerchantId 商家id
     * @param evaluateType   1: 全部，2：好评，3：中评，4:差评
     * @param pageNumber     页码
     * @param pageSize       条数
     * @return
     */
    @GET("/app/v1/order/evaluate/page")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ScoreEntity>> scoreList(@Query("saleMerchantId") String saleMerchantId,
                                                    @Query("evaluateType") String evaluateType,
                                                    @Query("pageNum") int pageNumber,
                                                    @Query("pageSize") int pageSize);

    /**
     * 查询订单可用的会员优惠券
     *
     * @param saleMerchantId 商家id
     * @param totalFee       订单金额
     * @return
     */
    @GET("/app/v1/discounts/getMemberDiscounts")
    @Headers("header_extend:mall")
    Observable<BaseResponse<CouponEntity>> orderCoupon(@Query("saleMerchantId") String saleMerchantId,
                                                       @Query("totalFee") String totalFee);

    /**
     * 优惠券列表
     *
     * @param useStatus  使用状态
     * @param pageNumber 页码
     * @param pageSize
     * @return
     */
    @GET("/app/v1/discounts/list")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ListRes<CouponEntity>>> couponList(@Query("useStatus") String useStatus, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * 查询App新用户广告位信息
     *
     * @return
     */
    @GET("/app/v1/pay/config/getPayAd")
    @Headers("header_extend:mall")
    Observable<BaseResponse<AdEntity>> getPayAd();

    /**
     * 查询退款详情
     *
     * @return
     */
    @GET("/app/v1/goodsOrder/refundDetail/{id}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<RefundDetailsEntity>> refundDetail(@Path("id") int refundId);

    /**
     * 查询商品详情
     *
     * @return
     */
    @GET("/app/v1/goodsOrder/goodsDetail/{id}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<RefundDataEntity>> refundgoodsDetails(@Path("id") int id);

    /**
     * 首页广告消息
     *
     * @return
     */
    @GET("/app/v1/messages/newSaleMessagePage")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ListRes<MessageEntity>>> messageList(@Query("receiveUserId") String receiveUserId,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 消息详情
     *
     * @return
     */
    @GET("/app/v1/messages/{messageNotifyId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<MessageEntity>> messageDetail(@Path("messageNotifyId") String messageNotifyId);

    /**
     * 提交退款申请
     *
     * @return
     */
    @Headers("header_extend:mall")
    @POST("/app/v1/goodsOrder/submitRefund")
    Observable<BaseResponse<String>> submitRefund(@Body Object body);

    /**
     * 会员充值
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("member/recharge")
    Observable<BaseResponse<String>> rechargeMember(@Body Object body);

    /**
     * 供应商提现
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("bank/withdraw")
    Observable<BaseResponse<String>> supplierWithDraw(@Body Object body);

    /**
     * 入驻商家列表
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("index/merchantRegisterList")
    Observable<BaseResponse<ListRes<StoreEntity>>> getRegisterMerchant(@Body Object body);

    /**
     * 延续
     *
     * @return
     */
    @Headers("header_extend:mall")
    @PUT("/app/v1/supermarket/member/renewAppVIP")
    Observable<BaseResponse<String>> renewalMemberBalance(@Body Object body);

    /**
     * 开通
     *
     * @return
     */
    @Headers("header_extend:mall")
    @PUT("/app/v1/supermarket/member/openVip")
    Observable<BaseResponse<String>> openMemberBalance(@Body Object body);

    /**
     * 开通会员
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @PUT("/app/v1/supermarket/member/openVip")
    Observable<BaseResponse<WechatPayEntity>> openMember(@Body Object body);

    /**
     * 续费会员
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @PUT("/app/v1/supermarket/member/renewAppVIP")
    Observable<BaseResponse<WechatPayEntity>> renewalMember(@Body Object body);

    /**
     * 查询某个会员的详细信息
     *
     * @param id
     * @return
     */
    @GET("member/getMessage/{agentId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<MemberEntity>> memberInfo(@Path("agentId") String id);

    /**
     * 新增收货地址
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("/app/v1/supermarket/address")
    Observable<BaseResponse<String>> addshoppingAddress(@Body Object body);

    /**
     * 编辑收货地址
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @PUT("/app/v1/supermarket/address")
    Observable<BaseResponse<String>> editShoppingAddress(@Body Object body);

    /**
     * 查询地址列表
     *
     * @return
     */
    @GET("/app/v1/supermarket/address")
    @Headers("header_extend:mall")
    Observable<BaseResponse<List<AddressEntity>>> shoppingAddressList();

    /**
     * 查询App的Banner位接口
     *
     * @return
     */
    @GET("/tbk/listTbkImage")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ShoppingAdEntity>> shoppingAd();

    /**
     * 删除收货地址
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @HTTP(method = "DELETE", path = "/app/v1/supermarket/address", hasBody = true)
    Observable<BaseResponse<String>> deleteShoppingAddress(@Body JsonObject body);

    /**
     * 收藏店铺
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("/app/v1/myFavorite")
    Observable<BaseResponse<String>> colleationAdd(@Body Object body);

    /**
     * 根据用戶ID获取收藏店铺
     *
     * @param memberId
     * @return
     */
    @GET("/app/v1/myFavorite")
    @Headers("header_extend:mall")
    Observable<BaseResponse<ListRes<StoreEntity>>> colleationList(@Query("memberId") String memberId,
                                                                  @Query("pageNum") int pageNumber,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 取消收藏
     *
     * @param memberId
     * @param merchantId
     * @return
     */
    @DELETE("/app/v1/myFavorite/deleteMyFavorite/{memberId}/{saleMerchantId}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> colleationCancel(@Path("memberId") String memberId, @Path("saleMerchantId") int merchantId);

    /**
     * 根据收藏的ID删除
     *
     * @param colleationId
     * @return
     */
    @DELETE("/app/v1/myFavorite/{id}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> colleationDelete(@Path("id") String colleationId);

    /**
     * 添加共享会员
     *
     * @param addMemberPhone
     * @return
     */
    @Headers("header_extend:mall")
    @PUT("/app/v1/member/vipShare/addVipShareMember/{phone}")
    Observable<BaseResponse<String>> addSharedMember(@Path("phone") String addMemberPhone);

    /**
     * 获取绑定的列表
     *
     * @return
     */
    @GET("/app/v1/member/vipShare/getVipShareMemberList")
    @Headers("header_extend:mall")
    Observable<BaseResponse<List<MemberSharedEntity>>> listMemberShared();

    /**
     * 删除绑定的成员
     *
     * @return
     */
    @DELETE("/app/v1/member/vipShare/deleteVipShareMember/{phone}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> deleteSharedMember(@Path("phone") String deletePhone);

    /**
     * 加入购物车
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("/app/v1/shoppingcart")
    Observable<BaseResponse<String>> addCart(@Body JsonObject body);

    /**
     * 更新购物车
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @PUT("/app/v1/shoppingcart")
    Observable<BaseResponse<String>> updateCart(@Body JsonObject body);

    /**
     * 删除购物车商品
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @HTTP(method = "DELETE", path = "/app/v1/shoppingcart", hasBody = true)
    Observable<BaseResponse<String>> deleteCart(@Body JsonObject body);

    /**
     * 返回购物车列表
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("car/findCartList/")
    Observable<BaseResponse<CartEntity>> cartListByMerchant(@Body Object body);

    /**
     * 返回购物车列表
     *
     * @param saleMerchantId
     * @return
     */
    @Headers("header_extend:mall")
    @GET("/app/v1/shoppingcart/{saleMerchantId}")
    Observable<BaseResponse<List<CommodityBean>>> merchantCartList(@Path("saleMerchantId") String saleMerchantId);

    /**
     * 取消退款申请
     *
     * @param refundId
     * @return
     */
    @Headers("header_extend:mall")
    @DELETE("/app/v1/goodsOrder/cancelRefund/{id}")
    Observable<BaseResponse<String>> cancelRefund(@Path("id") int refundId);

    /**
     * 更改手机号
     *
     * @param body
     * @return
     */
    @PUT("/app/v1/supermarket/member/updatePhone")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> updatePhone(@Body Object body);

    /**
     * 登出
     *
     * @return
     */
    @POST("/app/v1/supermarket/member/login/logout")
    @Headers("header_extend:mall")
    Observable<BaseResponse<String>> logout();

    /**
     * 申请入驻
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("/app/v1/supermarket/member/enterapply")
    Observable<BaseResponse<Integer>> applyPlatform(@Body Object body);

    /**
     * 查询近一个月的水果商品
     *
     * @return
     */
    @Headers("header_extend:mall")
    @GET("/tbk/listFruitGoodsInfo")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> fruitGoods(@Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);


    /**
     * 查询第二件半价商品
     *
     * @return
     */
    @Headers("header_extend:mall")
    @GET("/tbk/listSecondHalfGoodsInfo")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> halfGoods(@Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);

    /**
     * 查询爆款商品
     *
     * @return
     */
    @Headers("header_extend:mall")
    @GET("/tbk/listTbkBoomGoodsInfo")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> hotGoods(@Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize);

    /**
     * 查询今日特价商品
     *
     * @return
     */
    @Headers("header_extend:mall")
    @GET("/tbk/listTbkTodayGoodsInfo")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> specialGoods(@Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 返回三方应用的url地址
     *
     * @return
     */
    @Headers("header_extend:mall")
    @GET("/tbk/getH5ByNumIid")
    Observable<BaseResponse<String>> goodsHtml5(@Query("numIid") String numIid);

    /**
     * 上传图片
     *
     * @param file
     * @return
     */
    @Headers("header_extend:mall")
    @Multipart
    @POST("systemSet/fileupload")
    Observable<BaseResponse<List<String>>> pushPic(@Part MultipartBody.Part file);

    /**
     * 查询驿站列表分页显示
     *
     * @param merchantType
     * @return
     */
    @Headers("header_extend:mall")
    @GET("/app/v1/supermarket/member/pageByName")
    Observable<BaseResponse<ListRes<StoreEntity>>> queryAllStore(@Query("merchantType") String merchantType,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);

    /**
     * 查询驿站列表分页显示
     *
     * @param merchantName
     * @param merchantType
     * @return
     */
    @Headers("header_extend:mall")
    @GET("/app/v1/supermarket/member/pageByName")
    Observable<BaseResponse<ListRes<StoreEntity>>> queryAllStore(@Query("merchantName") String merchantName,
                                                                 @Query("merchantType") String merchantType,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 更改支付密码
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @POST("user/pay/password")
    Observable<BaseResponse<String>> editPayPw(@Body Object body);

    /**
     * 更改支付密码
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @PUT("/app/v1/memberAccount/setPassword")
    Observable<BaseResponse<String>> updatePayPassword(@Body Object body);

    /**
     * 查询会员信息
     *
     * @return
     */
    @GET("/app/v1/supermarket/member/queryMember")
    @Headers("header_extend:mall")
    Observable<BaseResponse<UserEntity>> queryMember();

    /**
     * 兑换积分
     *
     * @param body
     * @return
     */
    @Headers("header_extend:mall")
    @PUT("/app/v1/supermarket/member/updateAppTbkScore")
    Observable<BaseResponse<String>> exchangePoints(@Body Object body);

    /**
     * 查询平价商品
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    @Headers("header_extend:mall")
    @GET("/tbk/listFairPriceGoodsInfo")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> parityGoods(@Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 查询香蕉广告位
     *
     * @return
     */
    @Headers("header_extend:mall")
    @GET("/tbk/listBananaGoodsInfo")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> fruitAdGoods(@Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 查找APP版本的信息
     *
     * @param versionType
     * @return
     */
    @GET("system/version/{versionType}")
    @Headers("header_extend:mall")
    Observable<BaseResponse<AppVersionEntity>> getAppVersion(@Path("versionType") String versionType);


    /**
     * Posts a balance payment to the mall group's absolute memberAccount path. The body is any
     * object, and the converter registered on the Retrofit instance turns it into the request
     * body, so its field names become the keys the server reads. The reply is the usual
     * BaseResponse carrying a String. Nothing is sent until the returned Observable is subscribed.
     * Each new subscription sends the request again, so subscribing twice issues two payment
     * requests.
     */
    @Headers("header_extend:mall")
    @POST("/app/v1/memberAccount/appBalancePay")
    Observable<BaseResponse<String>> appBalancePay(@Body Object body);

    /**
     * Sends a search body to the goods-info endpoint of the taodian group. That group is marked by
     * the "domin:taodian" header instead of the "header_extend" header used by the mall calls. The
     * path starts with a slash, so it is resolved from the host root of the base URL rather than
     * appended to the base URL's path. The result is a paged ListRes of ShoppingEntity inside
     * BaseResponse. This is the same shape searchRebateList returns from "/tbk/getGoodsInfo" in
     * the mall group, so both can feed code that reads that type.
     */
    @Headers("domin:taodian")
    @POST("/soukeAppTttService/service/tbk/getGoodsInfo")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> menuGoodsList(@Body Object body);

    /**
     * Posts to the plate goods endpoint of the taodian group and returns the same paged
     * ShoppingEntity shape as menuGoodsList. The two methods differ only in path, so the method
     * called, not the class of the body, selects the listing. The body parameter is typed Object,
     * so the compiler checks nothing about its fields. A misspelled or missing key shows up only
     * in the server's reply, carried inside BaseResponse.
     */
    @Headers("domin:taodian")
    @POST("/soukeAppTttService/service/tbk/getPlateGoodsInfo")
    Observable<BaseResponse<ListRes<ShoppingEntity>>> moduleGoodsList(@Body Object body);

    @Headers({"domin:taodian", "Content-Type:application/json"})
    @GET("/app/v1/tbk/img")
    Observable<BaseResponse<List<BannerEntity>>> homeBanner();

    /**
     * Loads one goods detail from the taodian group. The argument named urlString is sent as the
     * numIid query parameter, the same key goodsHtml5 uses, so whatever string the caller passes
     * becomes numIid. Retrofit URL-encodes the value. If the value is null, the parameter is left
     * out of the query string entirely and the request still goes out without it. The reply is a
     * single GoodsEntity inside BaseResponse, not a list.
     */
    @Headers("domin:taodian")
    @GET("/soukeAppTttService/service/tbk/goodsInfoDetail")
    Observable<BaseResponse<GoodsEntity>> goodsDetails(@Query("numIid") String urlString);

    /**
     * Posts a body to the taodian link endpoint. This is the one method here whose reply type is
     * not a BaseResponse. The JSON is decoded straight into TaoBaoLinkResponse, so any status or
     * message must be read from that class's own fields. Code written to unwrap BaseResponse
     * results cannot handle this call as it stands. Like the other taodian calls, it uses an
     * absolute path and is grouped by the "domin" header.
     */
    @Headers("domin:taodian")
    @POST("/soukeAppTttService/service/tbk/getTbkGoodsLink")
    Observable<TaoBaoLinkResponse> switchConnection(@Body Object body);

    /**
     * Asks the mall group's relative "bank/rate" path for a withdrawal rate breakdown, passing
     * price and type as query strings. Both are Strings, so the caller formats the amount itself,
     * for example "100.00", and Retrofit URL-encodes it. A null price or type is dropped from the
     * query rather than sent empty. The path has no leading slash, so it is resolved under the
     * base URL's path, like getBankInfoList and delBankById. By contrast, withdrawFee reaches
     * "/app/v1/withdraws" from the host root.
     */
    @Headers("header_extend:mall")
    @GET("bank/rate")
    Observable<BaseResponse<WithDrawRateDetail>> getWithDrawRateDetail(@Query("price") String price,
                                                                       @Query("type") String type);
}
