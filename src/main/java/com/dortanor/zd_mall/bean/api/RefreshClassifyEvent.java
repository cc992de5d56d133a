/*
 * Event with no fields; an instance carries no data, only its type.
 */
package com.dortanor.zd_mall.bean.api;

public class RefreshClassifyEvent
{
}
