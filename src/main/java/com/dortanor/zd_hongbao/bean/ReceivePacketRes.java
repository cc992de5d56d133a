/*
 * Holds a response about received packets: a total amount kept as text, a member count and one
 * page of T items in a ListRes. No constructor fills anything, so the fields read null or zero
 * until they are set.
 */
package com.dortanor.zd_hongbao.bean;

import com.dortanor.zd_common.mvp.model.retrofit.ListRes;

public class ReceivePacketRes<T> {

    private String redPacketTotalAmount;
    private int ticketMemberNum;
    private ListRes<T> pageInfo;

    public String getRedPacketTotalAmount() {
        return redPacketTotalAmount;
    }

    public void setRedPacketTotalAmount(String redPacketTotalAmount) {
        this.redPacketTotalAmount = redPacketTotalAmount;
    }

    public int getTicketMemberNum() {
        return ticketMemberNum;
    }

    public void setTicketMemberNum(int ticketMemberNum) {
        this.ticketMemberNum = ticketMemberNum;
    }

    public ListRes<T> getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(ListRes<T> pageInfo) {
        this.pageInfo = pageInfo;
    }
}
