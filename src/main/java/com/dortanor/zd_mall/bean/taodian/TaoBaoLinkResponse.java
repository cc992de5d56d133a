/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.dortanor.zd_mall.bean.taodian;

public class TaoBaoLinkResponse {
}
