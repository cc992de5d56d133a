/*
 * Validates and submits changes to the member's own account: nickname, avatar, phone number, and
 * login or payment password. It also handles logout and the app version lookup, reporting to a
 * ModifyContract.View. Each method checks its input locally first. On the first failed check it
 * shows a toast and returns without sending anything. Otherwise it builds a DataManager call,
 * composes RxUtils.rxScheduler and RxUtils.handleEvent onto it and registers the subscription
 * through addSubscribe. Every observer calls super before touching the view. mView and
 * mDataManager are inherited through VerificationCodePresenter.
 */
package com.dortanor.zd_mall.presenter;

import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.AppVersionEntity;
import com.dortanor.zd_mall.contract.ModifyContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RegularUtils;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

/********************
 * function: 修改信息
 ********************/
public class ModifyPresenter extends VerificationCodePresenter<ModifyContract.View> implements ModifyContract.Presenter {

    /**
     * Injected constructor; the DataManager goes up the superclass chain and comes back as
     * mDataManager, which each method here reads.
     */
    @Inject
    public ModifyPresenter(DataManager DataManager) {
        super(DataManager);
    }

    /**
     * 修改名字
     *
     * @param memberId
     * @param name
     */
    @Override
    public void updateMemberName(String memberId, String name) {
        // The emptiness check runs before the length check, so a blank entry gets the nickname
        // prompt rather than the 2-12 message.
        if (StringUtils.isEmpty(name)) {
            mView.showToast(mView.getContext().getString(R.string.input_personal_nick));
            return;
        }

        // Length is counted in Java chars, so a 2-char or 12-char name passes while 1 or 13 chars
        // fails.
        if (name.length() < 2 || name.length() > 12) {
            mView.showToast("请输入2-12位的用户名");
            return;
        }
        // This observer and those in updateHeadImg and getAppVersion pass true as BaseObserver's
        // second argument; the other calls in this class use the one-argument form.
        addSubscribe(mDataManager.updateMemberName(memberId, name)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView, true) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // The server reports success with the literal string "1"; any other value
                        // shows the failure toast and skips the success callback.
                        if (result.equals("1")) {
                            mView.showToast("修改成功");
                            // The view receives the name the user typed, not the server's reply.
                            mView.success(name);
                        } else {
                            mView.showToast("修改失败");
                        }
                    }
                }));
    }

    /**
     * 上传头像
     *
     * @param headImage
     */
    @Override
    public void updateHeadImg(String headImage) {
        // No upload is attempted without a local image path.
        if (StringUtils.isEmpty(headImage)) {
            mView.showToast("请选择图片资源");
            return;
        }

        // Two chained requests: pushPic uploads the file and emits a list, then the first entry of
        // that list is sent to updateMemberHeadImg.
        addSubscribe(mDataManager.pushPic(headImage)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<List<String>>(mView, true) {
                    @Override
                    public void onNext(List<String> list) {
                        super.onNext(list);
                        // The nested request starts only once the upload has emitted, because it
                        // is built inside onNext.
                        addSubscribe(mDataManager.updateMemberHeadImg(list.get(0))
                                .compose(RxUtils.rxScheduler())
                                .compose(RxUtils.handleEvent())
                                .subscribeWith(new BaseObserver<String>(mView) {
                                    @Override
                                    public void onNext(String headImg) {
                                        super.onNext(headImg);
                                        mView.showToast("上传成功");
                                        // success gets the string returned by updateMemberHeadImg,
                                        // not the value emitted by pushPic.
                                        mView.success(headImg);
                                    }

                                }));
                        // The image cache is cleared as soon as the upload emits, without waiting
                        // for the nested profile update; onError below clears it as well, so both
                        // outcomes of the upload end with the cache removed.
                        PictureFileUtils.deleteCacheDirFile(mView.getContext(), PictureMimeType.ofImage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PictureFileUtils.deleteCacheDirFile(mView.getContext(), PictureMimeType.ofImage());
                    }
                }));
    }

    @Override
    public void updatePhone(String code, String phone) {
        // Checks run in order: phone present, phone format via RegularUtils.isNotPhone, then code
        // present; only the first failure is shown.
        if (StringUtils.isEmpty(phone)) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_phone_number));
            return;
        }
        if (RegularUtils.isNotPhone(phone)) {
            mView.showToast(mView.getContext().getString(R.string.register_phone_error));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_verification_code));
            return;
        }

        addSubscribe(mDataManager.updatePhone(code, phone)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String message) {
                        super.onNext(message);
                        mView.showToast(message);

                        /*更新本地手机号*/
                        mDataManager.setLoginAccount(phone);

                        // The stored login account has already been replaced with the new number
                        // by the time the view's success callback runs.
                        mView.success(phone);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only delegates to the superclass; no view callback of this class fires
                        // on failure.
                        super.onError(throwable);
                    }
                }));
    }

    /**
     * 设置支付密码 / 修改密码
     *
     * @param password        新密码
     * @param confirmPassword 确认密码
     * @param type            1=设置支付密码，其他=修改密码
     */
    @Override
    public void setPayPassword(String oldPassword, String password, String confirmPassword, int type) {
        // The original password is required in both branches, including type 1.
        if (StringUtils.isEmpty(oldPassword)) {
            mView.showToast(mView.getContext().getString(R.string.please_input_correct_original_password));
            return;
        }

        // Minimum of 6 chars and no upper bound: "abc123" passes, "abc12" is rejected.
        if (StringUtils.isEmpty(password) || password.length() < 6) {
            mView.showToast(mView.getContext().getString(R.string.register_please_input_password));
            return;
        }

        // A null password never reaches this comparison, since the check above already returned
        // for it.
        if (!TextUtils.equals(password, confirmPassword)) {
            mView.showToast(mView.getContext().getString(R.string.register_password_error));
            return;
        }

        // type 1 calls updatePayPassword with the old and new passwords only; any other value
        // calls updatePassword, which also receives confirmPassword.
        if (type == 1) {
            addSubscribe(mDataManager.updatePayPassword(oldPassword, password)
                    .compose(RxUtils.rxScheduler())
                    .compose(RxUtils.handleEvent())
                    .subscribeWith(new BaseObserver<String>(mView) {
                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                            // The server's reply string is both shown as a toast and passed to
                            // success.
                            mView.showToast(result);
                            mView.success(result);
                        }
                    }));
        } else {
            addSubscribe(mDataManager.updatePassword(oldPassword, password, confirmPassword)
                    .compose(RxUtils.rxScheduler())
                    .compose(RxUtils.handleEvent())
                    .subscribeWith(new BaseObserver<String>(mView) {
                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                            mView.showToast(result);
                            mView.success(result);
                        }
                    }));
        }
    }

    @Override
    public void logout() {
        // The saved login password is cleared only inside onNext, after the logout request
        // succeeds; this observer calls neither the clear nor view.logout on failure.
        addSubscribe(mDataManager.logout()
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // 清空登录密码
                        mDataManager.setLoginPassword("");

                        mView.logout();
                    }
                }));
    }

    @Override
    public void getAppVersion(String version) {
        addSubscribe(mDataManager.getAppVersion(version)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<AppVersionEntity>(mView, true) {
                    @Override
                    public void onNext(AppVersionEntity versionEntity) {
                        super.onNext(versionEntity);
                        mView.showAppVer(versionEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // After the superclass handles the error, a fixed toast is shown for every
                        // failure of the version lookup.
                        mView.showToast("服务器去了火星~");
                    }
                }));
    }

}
