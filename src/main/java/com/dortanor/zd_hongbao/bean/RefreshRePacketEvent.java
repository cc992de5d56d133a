/*
 * Has no fields, so an instance conveys nothing beyond its type.
 */
package com.dortanor.zd_hongbao.bean;

public class RefreshRePacketEvent {
}
