/*
 * Records one order: its product, order id, time, money paid and points.
 */
package com.alsania.network.response;

public class ProductOrderData extends ProductData {
    public ProductData product;
    public String orderId;
    public long time;
    public double money;    //支付金额
    public int points;          //积分
}
