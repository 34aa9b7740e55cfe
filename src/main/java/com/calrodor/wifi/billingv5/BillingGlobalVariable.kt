/*
 * Holds shared billing string constants: purchase type names, a preference key, a key and an API
 * base address.
 */
package com.calrodor.wifi.billingv5

object BillingGlobalVariable {

    const val CONSUME = "consume"
    const val PREMIUM = "premium"
    /**
     * Differs from PREMIUM only in letter case.
     */
    const val PREF_PREMIUM = "PREMIUM"

    const val billingKey =
            "YOUR_BILLING_PUBLIC_KEY"

    const val voidedPurchasesAPI =
        "https://www.googleapis.com/androidpublisher/v3/applications/com.calrodor.wifi/purchases/"

}
