/*
 * ARouter provider contract with one login operation that takes a user name.
 */
package com.dortanor.zd_common.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @desc: 服务示例，也可以采用依赖注入的方式。
 * @desc 实现IProvider，同样也可以注入IMallService实例：
 */
public interface IMallService extends IProvider {
    void doLogin(String userName);
}
