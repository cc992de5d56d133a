/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.dortanor.zd_mall.bean.api;

public class BankApi {
}
