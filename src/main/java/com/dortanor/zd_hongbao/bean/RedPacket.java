/*
 * Describes one red packet as plain fields with getters and setters: amounts, counts, audit state,
 * sender details, attached coupons, location, and a URL field with a type code. The only
 * constructor fills four fields and leaves the rest at Java defaults, so callers or a deserializer
 * must set the others through setters. Because the class is Serializable, an instance can be
 * written out whole only when every field value it holds is serializable too.
 */
package com.dortanor.zd_hongbao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance fails with NotSerializableException unless each CouponsBean in
 * redPacketTicketList is serializable too. No serialVersionUID is declared, so one is computed
 * from the class shape and changes whenever fields change.
 */
public class RedPacket implements Serializable {
    /**
     * Amount fields are kept as String, so any sum or comparison must parse them first and handle
     * null or non-numeric text.
     */
    private String packetAmount;
    private String orderPacketTime;
    private String nickname;
    /**
     * Both counts default to 0, and the class does not check that the remaining count stays
     * between 0 and packetNum.
     */
    private int packetNum;
    private int packetRemainNum;
    private int auditStatus;
    private String auditTime;
    private String amount;
    private String packetId;
    private String memberId;
    private String packetContent;
    private String totalAmount;
    private String memberIcon;
    private int payType;
    private List<CouponsBean> redPacketTicketList;
    /**
     * This is an int rather than a boolean, and the class gives no meaning to its values.
     */
    private int isOpen;
    /**
     * Coordinates default to 0.0 when never set, which is a real position, so 0.0 alone cannot
     * tell an unset location apart.
     */
    private double latitude;
    private double longitude;

    /**
     * These four fields are the only ones the constructor fills.
     */
    private int urlType;
    private String memberName;
    private String packetUrl;
    private String money;

    public String getPacketAmount() {
        return packetAmount;
    }

    public void setPacketAmount(String packetAmount) {
        this.packetAmount = packetAmount;
    }

    public String getOrderPacketTime() {
        return orderPacketTime;
    }

    public void setOrderPacketTime(String orderPacketTime) {
        this.orderPacketTime = orderPacketTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(int packetNum) {
        this.packetNum = packetNum;
    }

    public int getPacketRemainNum() {
        return packetRemainNum;
    }

    public void setPacketRemainNum(int packetRemainNum) {
        this.packetRemainNum = packetRemainNum;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    /**
     * Sets only urlType, memberName, packetUrl and money. For example, new RedPacket(1, name, url,
     * "5") leaves packetId null, packetNum 0 and latitude 0.0.
     */
    public RedPacket(int urlType, String memberName, String packetUrl, String money) {
        this.urlType = urlType;
        this.memberName = memberName;
        this.packetUrl = packetUrl;
        this.money = money;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPacketContent() {
        return packetContent;
    }

    public void setPacketContent(String packetContent) {
        this.packetContent = packetContent;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public List<CouponsBean> getRedPacketTicketList() {
        return redPacketTicketList;
    }

    public void setRedPacketTicketList(List<CouponsBean> redPacketTicketList) {
        this.redPacketTicketList = redPacketTicketList;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPacketUrl() {
        return packetUrl;
    }

    public void setPacketUrl(String packetUrl) {
        this.packetUrl = packetUrl;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
