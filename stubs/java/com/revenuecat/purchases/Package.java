// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

/**
 * A product offered in an offering, with its duration.
 */
public class Package {

    private final PackageType packageType;
    private final StoreProduct product;

    Package(PackageType packageType, StoreProduct product) {
        this.packageType = packageType;
        this.product = product;
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public StoreProduct getProduct() {
        return product;
    }
}
