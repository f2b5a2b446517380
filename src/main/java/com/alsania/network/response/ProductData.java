/*
 * Describes one product by id, name, description, price text and discount price text.
 */
package com.alsania.network.response;

import java.io.Serializable;

public class ProductData implements Serializable {
    public Integer id;

    public String name;

    public String desc;

    public String priceDesc;

    public String discountPriceDesc;

}
