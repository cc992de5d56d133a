/*
 * Empty class with no members at all, so it carries nothing.
 */
package com.dortanor.zd_mall.bean;

public class BankEntity {
}
