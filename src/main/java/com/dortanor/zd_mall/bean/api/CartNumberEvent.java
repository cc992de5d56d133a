/*
 * Event object for cart changes: each constructor sets one field (a count, a cart list or the
 * clear-merchant flag) and leaves the rest at their defaults, so a receiver should read the field
 * that matches the constructor used; the no-argument form leaves everything unset until setters
 * are called.
 */
package com.dortanor.zd_mall.bean.api;

import com.dortanor.zd_mall.bean.CartEntity;

import java.util.List;

public class CartNumberEvent
{
    /**
     * 购物车数量通知
     */
    private int number;
    private List<CartEntity> shoppingCartEntities;
    /**
     * Only set through setClearGoodIds; no constructor fills it, so it is null unless that setter
     * was called.
     */
    private String[] clearGoodIds;
    /**
     * 清空商户购物车list
     */
    private boolean clearMerchantCart;

    public CartNumberEvent(int number)
    {
        this.number = number;
    }

    public CartNumberEvent()
    {
    }

    public CartNumberEvent(boolean clearMerchantCart)
    {
        this.clearMerchantCart = clearMerchantCart;
    }

    public CartNumberEvent(List<CartEntity> shoppingCartEntities)
    {

        this.shoppingCartEntities = shoppingCartEntities;
    }

    public List<CartEntity> getShoppingCartEntities()
    {
        return shoppingCartEntities;
    }

    public void setShoppingCartEntities(List<CartEntity> shoppingCartEntities)
    {
        this.shoppingCartEntities = shoppingCartEntities;
    }

    public String[] getClearGoodIds()
    {
        return clearGoodIds;
    }

    public void setClearGoodIds(String[] clearGoodIds)
    {
        this.clearGoodIds = clearGoodIds;
    }

    public boolean isClearMerchantCart()
    {
        return clearMerchantCart;
    }

    public void setClearMerchantCart(boolean clearMerchantCart)
    {
        this.clearMerchantCart = clearMerchantCart;
    }

    public int getNumber()
    {
        return number;
    }

    public void setNumber(int number)
    {
        this.number = number;
    }
}
