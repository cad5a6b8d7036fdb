/*
 * Builds a vertical list in code and fills it with the stored products whose screen id matches the
 * intent's "screenId" extra, taken from InAppPurchaseHelper.getProducts.
 */
package com.miralio.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miralio.adapters.InAppPurchaseAdapter;
import com.miralio.helpers.InAppPurchaseHelper;

/**
 * Lists the products that unlock the screen given as "screenId".
 */
public class InAppPurchaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView products = new RecyclerView(this);
        products.setLayoutManager(new LinearLayoutManager(this));
        // The products are read once, when the screen is created, so the list does not refresh. A
        // missing extra gives a null id, which matches no product, so the list is empty.
        products.setAdapter(new InAppPurchaseAdapter(this, InAppPurchaseHelper.getProducts(getIntent().getStringExtra("screenId"))));
        setContentView(products);
    }
}
