/*
 * Event carrying the id of a receive address to delete; the constructor sets the id, and a setter
 * can replace it later.
 */
package com.dortanor.zd_mall.bean.api;

public class DeleteAddressEvent
{
    private String userReceiveAddressId;

    public DeleteAddressEvent(String userReceiveAddressId)
    {
        this.userReceiveAddressId = userReceiveAddressId;
    }

    public String getUserReceiveAddressId()
    {
        return userReceiveAddressId;
    }

    public void setUserReceiveAddressId(String userReceiveAddressId)
    {
        this.userReceiveAddressId = userReceiveAddressId;
    }
}
