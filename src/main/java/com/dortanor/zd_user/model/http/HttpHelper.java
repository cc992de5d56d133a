/*
 * Turns DataManager-level arguments into ApiService calls. Calls with a body get their map in one
 * of two ways: from PacketsHelper (login, user info, WeChat login, phone binding, message list,
 * pay password, phone-code check) or built inline as a HashMap (balance and points detail,
 * recharge, WeChat bind, withdrawal, Alipay bind). Path, query and no-argument calls go straight
 * to ApiService. Each method returns the Retrofit Observable unchanged, so a request is sent only
 * when a caller subscribes. The map keys are the field names sent to the server, and nothing here
 * checks them.
 */
package com.dortanor.zd_user.model.http;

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
import com.dortanor.zd_user.model.ApiService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HttpHelper {

    /**
     * The Retrofit service that every method here finally calls.
     */
    private ApiService mApis;
    /**
     * Builds the shared body maps for the calls that do not build theirs inline.
     */
    private PacketsHelper mPackets;

    /**
     * This constructor is package-private, so HttpHelper_Factory in this package builds it for
     * Dagger.
     */
    @Inject
    HttpHelper(ApiService mApis, PacketsHelper mPackets) {
        this.mApis = mApis;
        this.mPackets = mPackets;
    }

    public Observable<BaseResponse<ZDUserEntity>> login(String username, String password) {
        return mApis.login(mPackets.login(username, password));
    }

    public Observable<BaseResponse<List<BankEntity>>> getBankInfoList() {
        return mApis.getBankInfoList();
    }

    public Observable<BaseResponse<String>> getVerificationCode(String phone) {
        return mApis.getVerificationCode(phone);
    }

    public Observable<BaseResponse<String>> postUserInfo(String phone, String data) {
        return mApis.postUserInfo(mPackets.postUserInfo(phone, data));
    }

    public Observable<BaseResponse<AppVersionEntity>> getAppVersion(String versionType) {
        return mApis.getAppVersion(versionType);
    }

    public Observable<BaseResponse<ZDUserEntity>> WxLogin(String code) {
        return mApis.WxLogin(mPackets.WxLogin(code));
    }

    public Observable<BaseResponse<String>> bindPhone(String username, String password) {
        // Reuses PacketsHelper.login, so the body's keys are username and password, not
        // phone-specific names.
        return mApis.bindPhone(mPackets.login(username, password));
    }

    public Observable<BaseResponse<ListRes<MessageBean>>> getMessageList(int tag, int pageNum, int pageSize) {
        // PacketsHelper boxes the three ints into the body map, so paging goes in the POST body.
        return mApis.getMessageList(mPackets.getMessageList(tag, pageNum, pageSize));
    }

    public Observable<BaseResponse<String>> setMemberPayPass(String payPass, boolean isPay) {
        return mApis.setMemberPayPass(mPackets.setMemberPayPass(payPass, isPay));
    }

    public Observable<BaseResponse<String>> getCode(String phone) {
        return mApis.getCode(phone);
    }

    public Observable<BaseResponse<String>> checkPhoneCode(String phone, String code) {
        return mApis.checkPhoneCode(mPackets.checkPhoneCode(phone, code));
    }


    public Observable<BaseResponse<ListRes<BalanceBean>>> getBalanceDetail(int pageNum, int pageSize) {
        // The map is built inline because PacketsHelper has no builder for it. For pageNum 1 and
        // pageSize 20, it holds pageNum→1 and pageSize→20 as boxed Integers.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return mApis.getBalanceDetail(map);
    }

    public Observable<BaseResponse<ListRes<GoldBean>>> getGoldDetail(int pageNum, int pageSize) {
        // Same map shape as getBalanceDetail, but posted to wallet/pointsDetail.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return mApis.getGoldDetail(map);
    }

    public Observable<BaseResponse<Boolean>> validMemberPayPass() {
        return mApis.validMemberPayPass();
    }

    public Observable<BaseResponse<List<GoldBean>>> getPointsConfigList() {
        return mApis.getPointsConfigList();
    }

    public Observable<BaseResponse<String>> getPointsTextConfig() {
        return mApis.getPointsTextConfig();
    }

    public Observable<BaseResponse<String>> rechargePoints(String payAmount, String realityAmount, String pointsConfigId, int payType) {
        // The amounts are stored as the given strings, so a value such as "9.90" reaches the
        // converter exactly as passed. Only payType is boxed as an Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("payAmount", payAmount);
        map.put("realityAmount", realityAmount);
        map.put("pointsConfigId", pointsConfigId);
        map.put("payType", payType);
        return mApis.rechargePoints(map);
    }

    public Observable<BaseResponse<MemberAccount>> memberAccount() {
        return mApis.memberAccount();
    }

    public Observable<BaseResponse<Boolean>> isWxBind() {
        return mApis.isWxBind();
    }

    public Observable<BaseResponse<String>> getWithdrawRate() {
        return mApis.getWithdrawRate();
    }

    public Observable<BaseResponse<String>> wxBindUser(String code) {
        // Same single-key shape as the WxLogin packet, but built inline and posted to
        // wallet/wxBindUser.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        return mApis.wxBindUser(map);
    }

    public Observable<BaseResponse<String>> withdrawBalance(String amount, int withdrawType, String aliPayAccount, String aliPayName) {
        // All four keys are always put, even when a value is null. HashMap accepts null values,
        // and how they are serialised is up to the converter.
        Map<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("withdrawType", withdrawType);
        map.put("aliPayAccount", aliPayAccount);
        map.put("aliPayName", aliPayName);
        return mApis.withdrawBalance(map);
    }

    public Observable<BaseResponse<Boolean>> isAliBind() {
        return mApis.isAliBind();
    }

    public Observable<BaseResponse<String>> aliBindUser(String aliPayAccount, String aliPayName) {
        // Uses the same two key names as the Alipay fields in withdrawBalance.
        Map<String, Object> map = new HashMap<>();
        map.put("aliPayAccount", aliPayAccount);
        map.put("aliPayName", aliPayName);
        return mApis.aliBindUser(map);
    }

    public Observable<BaseResponse<AliPayAccount>> getAliMember() {
        return mApis.getAliMember();
    }

    public Observable<BaseResponse<ListRes<FocusFansBean>>> listFollowNews(String nickname, int pageNum, int pageSize, int flag) {
        // The arguments map one-to-one onto the @Query parameters of ApiService.listFollowNews.
        return mApis.listFollowNews(nickname, pageNum, pageSize, flag);
    }

    public Observable<BaseResponse<String>> addFollowNews(String memberId) {
        // memberId goes into the path, not into a body.
        return mApis.addFollowNews(memberId);
    }

    public Observable<BaseResponse<String>> delFollowNews(String memberId) {
        return mApis.delFollowNews(memberId);
    }


    public Observable<BaseResponse<List<OwnerCenter>>> getUserInfo() {
        return mApis.getUserInfo();
    }


    public Observable<BaseResponse<OwnWallet>> getOwnWallet() {
        return mApis.getOwnWallet();
    }

    public Observable<BaseResponse<Count>> getCount() {
        return mApis.getCount();
    }
}
