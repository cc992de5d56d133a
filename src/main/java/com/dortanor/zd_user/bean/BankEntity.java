package com.dortanor.zd_user.bean;

/**
 * 银行信息（GET bank，无调用方）
 */
public class BankEntity {
}
