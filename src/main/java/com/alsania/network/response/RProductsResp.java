package com.alsania.network.response;

import java.util.List;

public class RProductsResp extends RBaseResp {
    /**
     * Holds the shop's products, or null on failure.
     */
    private List<ProductData> data;

    public List<ProductData> getData() {
        return data;
    }
}
