/*
 * A repository facade for the user module. Every public method forwards its arguments unchanged to
 * the same-named HttpHelper method and returns that Observable, adding no scheduling, caching or
 * error mapping. Callers therefore pick threads and handle failures themselves, and each
 * subscription triggers its own network request. Dagger supplies the single HttpHelper dependency
 * through the injected constructor, by way of DataManager_Factory.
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
import com.dortanor.zd_user.model.http.HttpHelper;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class DataManager {
    /**
     * The only dependency. It is assigned once in the constructor and never reassigned in this
     * class.
     */
    private HttpHelper mHttp;

    @Inject
    public DataManager(HttpHelper mHttp) {
        this.mHttp = mHttp;
    }


    /**
     * PacketsHelper packs the credentials into a map before they are posted to app/login.
     */
    public Observable<BaseResponse<ZDUserEntity>> login(String username, String password) {
        return mHttp.login(username, password);
    }

    public Observable<BaseResponse<List<BankEntity>>> getBankInfoList() {
        return mHttp.getBankInfoList();
    }

    public Observable<BaseResponse<String>> getVerificationCode(String phone) {
        return mHttp.getVerificationCode(phone);
    }

    public Observable<BaseResponse<String>> postUserInfo(String phone, String data) {
        return mHttp.postUserInfo(phone, data);
    }

    public Observable<BaseResponse<AppVersionEntity>> getAppVersion(String versionType) {
        return mHttp.getAppVersion(versionType);
    }

    /**
     * The code is posted as the only field to app/wxLogin.
     */
    public Observable<BaseResponse<ZDUserEntity>> WxLogin(String code) {
        return mHttp.WxLogin(code);
    }

    /**
     * The values are sent under the username and password keys, the same packet login uses, but to
     * member/bindPhone.
     */
    public Observable<BaseResponse<String>> bindPhone(String username, String password) {
        return mHttp.bindPhone(username, password);
    }

    /**
     * tag, pageNum and pageSize all go into the POST body, not the query string.
     */
    public Observable<BaseResponse<ListRes<MessageBean>>> getMessageList(int tag, int pageNum, int pageSize) {
        return mHttp.getMessageList(tag, pageNum, pageSize);
    }

    /**
     * isPay is sent as a boolean next to payPass.
     */
    public Observable<BaseResponse<String>> setMemberPayPass(String payPass, boolean isPay) {
        return mHttp.setMemberPayPass(payPass, isPay);
    }

    /**
     * Ends at the same app/code/{phone} endpoint as getVerificationCode.
     */
    public Observable<BaseResponse<String>> getCode(String phone) {
        return mHttp.getCode(phone);
    }

    public Observable<BaseResponse<String>> checkPhoneCode(String phone, String code) {
        return mHttp.checkPhoneCode(phone, code);
    }

    /**
     * The page arguments go into a body map that HttpHelper builds inline.
     */
    public Observable<BaseResponse<ListRes<BalanceBean>>> getBalanceDetail(int pageNum, int pageSize) {
        return mHttp.getBalanceDetail(pageNum, pageSize);
    }

    public Observable<BaseResponse<ListRes<GoldBean>>> getGoldDetail(int pageNum, int pageSize) {
        return mHttp.getGoldDetail(pageNum, pageSize);
    }

    public Observable<BaseResponse<Boolean>> validMemberPayPass() {
        return mHttp.validMemberPayPass();
    }

    public Observable<BaseResponse<List<GoldBean>>> getPointsConfigList() {
        return mHttp.getPointsConfigList();
    }

    public Observable<BaseResponse<String>> getPointsTextConfig() {
        return mHttp.getPointsTextConfig();
    }

    /**
     * The amounts stay as strings all the way to the body map, so this path does no numeric
     * parsing or rounding.
     */
    public Observable<BaseResponse<String>> rechargePoints(String payAmount, String realityAmount, String pointsConfigId, int payType) {
        return mHttp.rechargePoints(payAmount, realityAmount, pointsConfigId, payType);
    }

    public Observable<BaseResponse<MemberAccount>> memberAccount() {
        return mHttp.memberAccount();
    }

    public Observable<BaseResponse<Boolean>> isWxBind() {
        return mHttp.isWxBind();
    }

    public Observable<BaseResponse<String>> getWithdrawRate() {
        return mHttp.getWithdrawRate();
    }

    public Observable<BaseResponse<String>> wxBindUser(String code) {
        return mHttp.wxBindUser(code);
    }

    /**
     * HttpHelper always puts all four values in the body, including the Alipay fields, whatever
     * withdrawType is.
     */
    public Observable<BaseResponse<String>> withdrawBalance(String amount, int withdrawType, String aliPayAccount, String aliPayName) {
        return mHttp.withdrawBalance(amount, withdrawType, aliPayAccount, aliPayName);
    }

    public Observable<BaseResponse<Boolean>> isAliBind() {
        return mHttp.isAliBind();
    }

    public Observable<BaseResponse<String>> aliBindUser(String aliPayAccount, String aliPayName) {
        return mHttp.aliBindUser(aliPayAccount, aliPayName);
    }

    public Observable<BaseResponse<AliPayAccount>> getAliMember() {
        return mHttp.getAliMember();
    }

    /**
     * These four values become query parameters on a GET. Retrofit leaves out a null nickname
     * entirely.
     */
    public Observable<BaseResponse<ListRes<FocusFansBean>>> listFollowNews(String nickname, int pageNum, int pageSize, int flag) {
        return mHttp.listFollowNews(nickname, pageNum, pageSize, flag);
    }

    public Observable<BaseResponse<String>> addFollowNews(String memberId) {
        return mHttp.addFollowNews(memberId);
    }

    public Observable<BaseResponse<String>> delFollowNews(String memberId) {
        return mHttp.delFollowNews(memberId);
    }

    /**
     * Fetches owner/house/list with the estate header and returns a list of OwnerCenter.
     */
    public Observable<BaseResponse<List<OwnerCenter>>> getUserInfo() {
        return mHttp.getUserInfo();
    }

    public Observable<BaseResponse<OwnWallet>> getOwnWallet() {
        return mHttp.getOwnWallet();
    }

    /**
     * Returns the Count payload, requested with the fans header.
     */
    public Observable<BaseResponse<Count>> getCount() {
        return mHttp.getCount();
    }
}
