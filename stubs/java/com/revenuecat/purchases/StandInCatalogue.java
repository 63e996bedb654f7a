// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.GoogleStoreProduct;
import com.revenuecat.purchases.models.Price;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The offerings the stand-in lists, named as the app asks for them: the DC plans ("Premium
 * Family" = P1, "Premium Family Plus" = P1P) by month, six months and year, and the gift cards.
 * Prices are in USD.
 */
final class StandInCatalogue {

    private StandInCatalogue() {
    }

    static Offerings offerings() {
        Map<String, Offering> all = new LinkedHashMap<>();
        add(all, "Premium Family", "com.ralmelor.dailyconnect.premium.p1", 4_990_000L, 24_990_000L, 39_990_000L);
        add(all, "Premium Family Plus", "com.ralmelor.dailyconnect.premium.p1p", 7_990_000L, 39_990_000L, 59_990_000L);
        all.put("Gift Cards", new Offering("Gift Cards", "Gift cards", Arrays.asList(
                pkg(PackageType.SIX_MONTH, "com.ralmelor.bc.giftcard.6m", null, 24_990_000L),
                pkg(PackageType.ANNUAL, "com.ralmelor.bc.giftcard.12m", null, 39_990_000L)), new LinkedHashMap<>()));
        return new Offerings(all);
    }

    /** The products of every offering whose store id is one of productIds. */
    static List<com.revenuecat.purchases.models.StoreProduct> products(List<String> productIds) {
        List<com.revenuecat.purchases.models.StoreProduct> out = new ArrayList<>();
        for (Offering offering : offerings().getAll().values())
            for (Package p : offering.getAvailablePackages())
                if (productIds.contains(p.getProduct().getSku()))
                    out.add(p.getProduct());
        return out;
    }

    private static void add(Map<String, Offering> all, String id, String product, long month, long sixMonths, long year) {
        List<Package> packages = new ArrayList<>();
        packages.add(pkg(PackageType.MONTHLY, product + ".1m", "monthly", month));
        packages.add(pkg(PackageType.SIX_MONTH, product + ".6m", "six-months", sixMonths));
        packages.add(pkg(PackageType.ANNUAL, product + ".12m", "yearly", year));
        all.put(id, new Offering(id, id, packages, new LinkedHashMap<>()));
    }

    private static Package pkg(PackageType type, String productId, String basePlanId, long micros) {
        Price price = new Price(String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0), micros, "USD");
        return new Package(type, new GoogleStoreProduct(productId, basePlanId, null, price, productId, productId,
                null, null, null, null, null));
    }
}
