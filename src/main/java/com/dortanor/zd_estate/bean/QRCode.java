/*
 * Holds the QR door key returned by the key-creation call: the key content and its expiry as text.
 */
package com.dortanor.zd_estate.bean;

/**
 * 二维码钥匙（PeopleKeys/AddQrcodeKeys）：qr_code 钥匙内容，qr_endtime 有效期至
 */
public class QRCode {
    private String qr_code;
    private String qr_endtime;

    public String getQr_code() {
        return qr_code;
    }

    public String getQr_endtime() {
        return qr_endtime;
    }
}
