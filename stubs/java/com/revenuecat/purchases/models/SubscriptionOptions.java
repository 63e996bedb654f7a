// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
package com.revenuecat.purchases.models;

import java.util.AbstractList;
import java.util.List;

/**
 * The subscription options of a product, as a read-only list.
 */
public class SubscriptionOptions extends AbstractList<SubscriptionOption> {

    private final List<SubscriptionOption> options;

    SubscriptionOptions(List<SubscriptionOption> options) {
        this.options = options;
    }

    @Override
    public SubscriptionOption get(int index) {
        return options.get(index);
    }

    @Override
    public int size() {
        return options.size();
    }

    /** The first option with an intro phase, or null. */
    public SubscriptionOption getIntroOffer() {
        for (SubscriptionOption option : options) {
            if (option.getIntroPhase() != null) {
                return option;
            }
        }
        return null;
    }
}
