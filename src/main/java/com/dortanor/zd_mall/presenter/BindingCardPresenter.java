/*
 * Binds a bank card to the account and searches bank names while the user fills in the form.
 * bindingBank() checks five of its fields in a fixed order, and sends all eight only when every
 * check passes. getBankNameList() pages through bank names that match the text typed so far. Both
 * requests pass through the RxUtils scheduler and event steps and report success to the view.
 */
package com.dortanor.zd_mall.presenter;

import com.dortanor.zd_common.mvp.presenter.BasePresenter;
import com.dortanor.zd_common.rx.BaseObserver;
import com.dortanor.zd_mall.R;
import com.dortanor.zd_mall.bean.BankEntity;
import com.dortanor.zd_mall.bean.api.ListRes;
import com.dortanor.zd_mall.contract.BindingCardContract;
import com.dortanor.zd_mall.module.DataManager;
import com.dortanor.zd_mall.utils.RxUtils;
import com.dortanor.zd_mall.utils.StringUtils;

import javax.inject.Inject;

public class BindingCardPresenter extends BasePresenter<BindingCardContract.View, DataManager> implements BindingCardContract.Presenter {
    @Inject
    public BindingCardPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void bindingBank(String name, String bankName, String cardAccount, String address,
                            String bankAddressCode, String bankCode, String province, String unionBankNo) {
        // The checks stop at the first empty field and show one toast for it. For example, a
        // filled name with an empty bankName shows bank_name_hint and sends nothing.
        // bankAddressCode, bankCode and province are never checked.
        if (StringUtils.isEmpty(name)) {
            mView.showToast(mView.getContext().getString(R.string.bank_account_hint));
            return;
        }
        if (StringUtils.isEmpty(bankName)) {
            mView.showToast(mView.getContext().getString(R.string.bank_name_hint));
            return;
        }

        if (StringUtils.isEmpty(cardAccount)) {
            mView.showToast(mView.getContext().getString(R.string.bank_num_hint));
            return;
        }

        if (StringUtils.isEmpty(address)) {
            mView.showToast("请输入开户支行");
            return;
        }

        if (StringUtils.isEmpty(unionBankNo)) {
            mView.showToast("请输入联行号");
            return;
        }

        // Reached only when name, bankName, cardAccount, address and unionBankNo are all filled
        // in. The fields are sent in the same order as the parameters.
        addSubscribe(mDataManager.bindingBank(name, bankName, cardAccount, address,
                bankAddressCode, bankCode, province,unionBankNo)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The toast is shown before bindingSuccess() receives the server's reply.
                        mView.showToast("添加成功");
                        mView.bindingSuccess(s);
                    }
                }));
    }

    @Override
    public void getBankNameList(String bankName, int page, int count) {
        // page and count are passed through unchanged. The whole ListRes page is given to the
        // view, which is left to handle paging.
        addSubscribe(mDataManager.getBankNameList(bankName, page, count)
                .compose(RxUtils.rxScheduler())
                .compose(RxUtils.handleEvent())
                .subscribeWith(new BaseObserver<ListRes<BankEntity>>(mView) {
                    @Override
                    public void onNext(ListRes<BankEntity> bankEntityListRes) {
                        super.onNext(bankEntityListRes);
                        mView.showBankNameList(bankEntityListRes);
                    }
                }));
    }
}
