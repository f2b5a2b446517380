/*
 * Wraps a single product order as the data of a response extending RBaseResp.
 */
package com.alsania.network.response;

public class RProductOrderResp extends RBaseResp {
    private ProductOrderData data;

    public ProductOrderData getData() {
        return data;
    }

    public void setData(ProductOrderData data) {
        this.data = data;
    }
}
