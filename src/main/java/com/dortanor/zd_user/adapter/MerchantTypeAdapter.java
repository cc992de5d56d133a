package com.dortanor.zd_user.adapter;

/**
 * 商家类型列表（SelectMerchantTypeActivity只声明，未创建）
 */
public class MerchantTypeAdapter {
}
