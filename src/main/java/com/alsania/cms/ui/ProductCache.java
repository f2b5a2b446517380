/*
 * Fetches the product list through the activity's AuthViewModel and keeps the latest successful
 * result; getProductDataList returns null until one arrives, and keeps the old list when a
 * response has no data.
 */
package com.alsania.cms.ui;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alsania.network.response.ProductData;
import com.alsania.network.response.RProductsResp;

import java.util.List;

public class ProductCache {
    private static final String TAG = "ProductCache";

    private List<ProductData> productDataList;

    public void autoLoadProducts(AppCompatActivity activity) {
        // Scoped to the activity, so this is the same AuthViewModel instance that other code gets
        // for that activity.
        AuthViewModel viewModel = new ViewModelProvider(activity).get(AuthViewModel.class);
        viewModel.getProductsData().observe(activity, (RProductsResp respProductsResp) -> {
            if (respProductsResp.getData() != null) {
                productDataList = respProductsResp.getData();
            } else {
                Log.d(TAG, "autoLoadProducts failed: " + respProductsResp.getCode() + " " + respProductsResp.getMessage());
            }
        });
        viewModel.requestProducts();
    }

    public List<ProductData> getProductDataList() {
        return productDataList;
    }
}
