/*
 * Recycler row for one purchasable product, showing its title and price.
 */
package com.miralio.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.betting.tips20.R;
import com.miralio.models.InAppPurchaseProduct;

public class InAppPurchaseViewHolder extends RecyclerView.ViewHolder {
    private final TextView title, price;

    public InAppPurchaseViewHolder(View itemView) {
        super(itemView);
        // The views are looked up once here, so bind only has to set text. The row layout must
        // contain both ids.
        title = itemView.findViewById(R.id.product_title);
        price = itemView.findViewById(R.id.product_price);
    }

    public void bind(Context context, InAppPurchaseProduct product) {
        title.setText(product.getTitle());
        // The price string is shown as stored, without any number or currency formatting.
        price.setText(product.getPrice());
    }
}
