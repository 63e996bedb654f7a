// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases.models;

import com.android.billingclient.api.ProductDetails;
import com.revenuecat.purchases.ProductType;

/**
 * A Google Play product: its product id, its base plan (null for an in-app product), price,
 * subscription options and Play product details. The type, title, description, period, default
 * option and offering id are taken for the app's callers and not kept, since nothing reads them.
 */
public class GoogleStoreProduct implements StoreProduct {

    private final String productId;
    private final String basePlanId;
    private final Price price;
    private final SubscriptionOptions subscriptionOptions;
    private final ProductDetails productDetails;

    public GoogleStoreProduct(String productId, String basePlanId, ProductType type, Price price, String title,
            String description, Period period, SubscriptionOptions subscriptionOptions,
            SubscriptionOption defaultOption, ProductDetails productDetails, String presentedOfferingIdentifier) {
        this.productId = productId;
        this.basePlanId = basePlanId;
        this.price = price;
        this.subscriptionOptions = subscriptionOptions;
        this.productDetails = productDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getBasePlanId() {
        return basePlanId;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    @Override
    public String getId() {
        return basePlanId == null ? productId : productId + ":" + basePlanId;
    }

    @Override
    public String getSku() {
        return productId;
    }

    @Override
    public Price getPrice() {
        return price;
    }

    @Override
    public String getOriginalPrice() {
        return price.getFormatted();
    }

    @Override
    public SubscriptionOptions getSubscriptionOptions() {
        return subscriptionOptions;
    }
}
