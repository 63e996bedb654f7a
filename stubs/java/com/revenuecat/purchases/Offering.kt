// Stand-in for RevenueCat (com.revenuecat.purchases): served versions cannot hold both the old and new calls the app makes; only the members the app calls.
// Kotlin because the app builds offerings with named arguments.
package com.revenuecat.purchases

/**
 * A set of packages offered together. The monthly, six-month and annual packages are the first
 * packages of those types. The description and the metadata are taken for the callers and not
 * kept.
 */
class Offering(
    val identifier: String,
    @Suppress("UNUSED_PARAMETER") serverDescription: String,
    val availablePackages: List<Package>,
    @Suppress("UNUSED_PARAMETER") metadata: Map<String, Any>,
) {
    val monthly: Package?
        get() = packageOfType(PackageType.MONTHLY)

    val sixMonth: Package?
        get() = packageOfType(PackageType.SIX_MONTH)

    val annual: Package?
        get() = packageOfType(PackageType.ANNUAL)

    private fun packageOfType(type: PackageType): Package? =
        availablePackages.firstOrNull { it.packageType == type }
}
