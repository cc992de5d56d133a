/*
 * Declares the Retrofit endpoints the user module calls, each returning an RxJava Observable of
 * BaseResponse that wraps the payload type. POST methods take an untyped body, which HttpHelper
 * fills with a Map built either by PacketsHelper or inline; the configured converter serialises
 * it. Some endpoints attach a fixed header_extend header (news, fans, estate or user) to that
 * request alone. Paths are relative, so they resolve against the base URL of whichever Retrofit
 * instance creates this service.
 */
package com.dortanor.zd_user.model;

import com.dortanor.zd_common.bean.AppVersionEntity;
import com.dortanor.zd_common.bean.Count;
import com.dortanor.zd_common.bean.OwnWallet;
import com.dortanor.zd_common.bean.ZDUserEntity;
import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_user.bean.AliPayAccount;
import com.dortanor.zd_user.bean.BalanceBean;
import com.dortanor.zd_user.bean.BankEntity;
import com.dortanor.zd_user.bean.FocusFansBean;
import com.dortanor.zd_user.bean.GoldBean;
import com.dortanor.zd_user.bean.MemberAccount;
import com.dortanor.zd_user.bean.MessageBean;
import com.dortanor.zd_user.bean.OwnerCenter;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime. Each call returns a cold Observable, so nothing
 * is sent until it is subscribed, and every subscription sends a fresh request.
 */
public interface ApiService {

    /**
     * The body carries the phone and data keys from PacketsHelper.postUserInfo, and the
     * header_extend:news header goes with this request only.
     */
    @POST("app/doorUserInfo")
    @Headers("header_extend:news")
    Observable<BaseResponse<String>> postUserInfo(@Body Object body);

    /**
     * The body is the username/password map from PacketsHelper.login. bindPhone posts exactly the
     * same map shape to member/bindPhone.
     */
    @POST("app/login")
    Observable<BaseResponse<ZDUserEntity>> login(@Body Object body);

    /**
     * Takes no arguments and returns the whole bank list in one response, with no paging.
     */
    @GET("bank")
    Observable<BaseResponse<List<BankEntity>>> getBankInfoList();

    /**
     * Retrofit URL-encodes the phone into the path segment. getCode below targets the same
     * app/code/{phone} path and response type.
     */
    @GET("app/code/{phone}")
    Observable<BaseResponse<String>> getVerificationCode(@Path("phone") String phone);

    /**
     * versionType becomes a path segment, and the request also carries the header_extend:news
     * header.
     */
    @GET("setup/version/{versionType}")
    @Headers("header_extend:news")
    Observable<BaseResponse<AppVersionEntity>> getAppVersion(@Path("versionType") String versionType);

    /**
     * The body holds a single code key. A success yields the same ZDUserEntity type that password
     * login returns.
     */
    @POST("app/wxLogin")
    Observable<BaseResponse<ZDUserEntity>> WxLogin(@Body Object body);

    /**
     * The body reuses the login packet, so the phone and secret arrive under the username and
     * password keys.
     */
    @POST("member/bindPhone")
    Observable<BaseResponse<String>> bindPhone(@Body Object body);

    /**
     * 获取消息列表
     */
    @POST("app/messageList")
    Observable<BaseResponse<ListRes<MessageBean>>> getMessageList(@Body Object body);

    /**
     * The body pairs payPass with isPay, which is sent as a boolean value rather than text.
     */
    @POST("member/setMemberPayPass")
    Observable<BaseResponse<String>> setMemberPayPass(@Body Object body);

    /**
     * Same path and response type as getVerificationCode, so the two calls send identical requests
     * for the same phone.
     */
    @GET("app/code/{phone}")
    Observable<BaseResponse<String>> getCode(@Path("phone") String phone);

    /**
     * The body holds the phone and code keys from PacketsHelper.checkPhoneCode.
     */
    @POST("member/checkPhoneCode")
    Observable<BaseResponse<String>> checkPhoneCode(@Body Object body);

    /**
     * 获取余额明细
     */
    @POST("wallet/balanceDetail")
    Observable<BaseResponse<ListRes<BalanceBean>>> getBalanceDetail(@Body Object body);

    /**
     * 获取积分明细
     */
    @POST("wallet/pointsDetail")
    Observable<BaseResponse<ListRes<GoldBean>>> getGoldDetail(@Body Object body);

    /**
     * 有效的交易密码
     */
    @GET("member/validMemberPayPass")
    Observable<BaseResponse<Boolean>> validMemberPayPass();

    /**
     * 获取充值档位列表
     */
    @GET("wallet/getPointsConfigList")
    Observable<BaseResponse<List<GoldBean>>> getPointsConfigList();

    /**
     * 获取积分充值说明
     */
    @GET("wallet/getPointsTextConfig")
    Observable<BaseResponse<String>> getPointsTextConfig();

    /**
     * 充值
     */
    @POST("wallet/rechargePoints")
    Observable<BaseResponse<String>> rechargePoints(@Body Object body);

    /**
     * 账户信息
     */
    @GET("memberAccount/getAccountMember")
    Observable<BaseResponse<MemberAccount>> memberAccount();

    /**
     * 是否绑定微信
     */
    @GET("wallet/isWxBind")
    Observable<BaseResponse<Boolean>> isWxBind();

    /**
     * 获取提现费率
     */
    @GET("wallet/getwithdrawRate")
    Observable<BaseResponse<String>> getWithdrawRate();

    /**
     * 微信绑定
     */
    @POST("wallet/wxBindUser")
    Observable<BaseResponse<String>> wxBindUser(@Body Object body);

    /**
     * 申请提现
     */
    @POST("wallet/withdrawBalance")
    Observable<BaseResponse<String>> withdrawBalance(@Body Object body);

    /**
     * 账户信息是否绑定支付宝
     */
    @GET("wallet/isAliBind")
    Observable<BaseResponse<Boolean>> isAliBind();

    /**
     * Takes the aliPayAccount and aliPayName keys, the same names that withdrawBalance puts in its
     * body.
     */
    @POST("wallet/aliBindUser")
    Observable<BaseResponse<String>> aliBindUser(@Body Object body);

    /**
     * Reads member/getMember, but this interface maps the payload only onto AliPayAccount.
     */
    @GET("member/getMember")
    Observable<BaseResponse<AliPayAccount>> getAliMember();

    // 关注与粉丝--------------------------------------------------------------------------------------

    /**
     * 我关注的人、关注我的人的列表
     */
    @Headers("header_extend:fans")
    @GET("attention/fans/list")
    Observable<BaseResponse<ListRes<FocusFansBean>>> listFollowNews(@Query("nickname") String nickname,
                                                                    @Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("flag") int flag);

    /**
     * memberId is a path segment and the POST has no body. delFollowNews below differs only in the
     * add/delete path segment.
     */
    @Headers("header_extend:fans")
    @POST("attention/fans/add/{memberId}")
    Observable<BaseResponse<String>> addFollowNews(@Path("memberId") String memberId);

    /**
     * Mirror of addFollowNews. It posts with no body to the delete path under the same fans
     * header.
     */
    @Headers("header_extend:fans")
    @POST("attention/fans/delete/{memberId}")
    Observable<BaseResponse<String>> delFollowNews(@Path("memberId") String memberId);

    // 我的

    /**
     * 获取小区列表
     */
    @GET("owner/house/list")
    @Headers("header_extend:estate")
    Observable<BaseResponse<List<OwnerCenter>>> getUserInfo();

    /**
     * 账户信息
     */
    @Headers("header_extend:user")
    @GET("wallet/ownWallet")
    Observable<BaseResponse<OwnWallet>> getOwnWallet();

    /**
     * 关注、粉丝数、点赞数
     */
    @Headers("header_extend:fans")
    @GET("attention/own/count")
    Observable<BaseResponse<Count>> getCount();

}
