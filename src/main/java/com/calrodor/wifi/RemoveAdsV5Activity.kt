/*
 * A screen that sells and restores one in-app product that removes ads, through BillingModule.
 * onCreate inflates the layout, sets up a custom action bar and attaches click listeners before it
 * builds the billing module. When the module reports it is ready, the product query and the
 * ownership check write their results into productDetails and isPurchasedRemovedAds, whose setters
 * refresh the views. onSuccess and onFailure report purchase outcomes. Ownership is saved to a
 * shared preference through updateSharedPreference.
 */
package com.calrodor.wifi

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.calrodor.wifi.Util.Util
import com.calrodor.wifi.billingv5.BillingModule
import com.calrodor.wifi.databinding.ActivityRemoveAdsBinding
import com.calrodor.wifi.firebase.AnalyticsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoveAdsV5Activity : AppCompatActivity() {

    private lateinit var removeAdsBinding: ActivityRemoveAdsBinding
    private lateinit var billingModule: BillingModule
    lateinit var viewArrayForClick: Array<View>

    /**
     * Every assignment calls disableButtonWithUpdateView, but only true changes anything. Nothing
     * here re-enables the views, so once the flag is true they stay disabled for this activity
     * instance.
     */
    private var isPurchasedRemovedAds = false
        set(value){
            field = value
            disableButtonWithUpdateView(value)
        }
    /**
     * An empty list leaves the views untouched. A non-empty list shows its first entry, using
     * whatever purchase flag is current at that moment.
     */
    private var productDetails = listOf<ProductDetails>()
        set(value){
            field = value
            if(field.isNotEmpty()){
                updateView(field[0], isPurchasedRemovedAds)
            }
        }

    companion object {
        /**
         * The single product id used for the detail query, for the ownership check, for matching
         * purchases and for picking the detail to buy.
         */
        private const val PRODUCT_ID = "premium"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        removeAdsBinding = ActivityRemoveAdsBinding.inflate(layoutInflater)
        setContentView(removeAdsBinding.root)

        AnalyticsUtil(this).setScreen()

        //init toolbar
        with(supportActionBar) {
            this?.setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_HOME_AS_UP
            )
            this?.setElevation(4.0f)
            this?.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.color.colorPrimaryDark,
                    null
                )
            )
            this?.setCustomView(R.layout.app_bar_center)
        }

        initializeAllView()

        // initializeAllView has already run by this point, so viewArrayForClick exists before any
        // billing result can reach the setters.
        billingModule = BillingModule(
            this,
            lifecycleScope,
            callback = object : BillingModule.Callback {
                // Both requests are started back to back and neither waits for the other, so
                // details and ownership can arrive in either order. The ownership result saves the
                // preference with no toast.
                override fun onBillingModulesIsReady() {
                    // Query DetailProduct
                    billingModule.queryProductDetail(
                        BillingClient.ProductType.INAPP,
                        arrayOf(PRODUCT_ID),
                        resultBlock = {
                            productDetails = it
                        }
                    )
                    // CheckPurchase
                    billingModule.checkPurchased(
                        PRODUCT_ID,
                        resultBlock = {
                            isPurchasedRemovedAds = it
                            updateSharedPreference(it, false)
                        }
                    )
                }

                // A purchase can list several products. Only an entry equal to PRODUCT_ID sets the
                // flag and saves it, and any other entries are ignored.
                override fun onSuccess(purchase: Purchase) {
                    for (i in purchase.products) {
                        // if Success check purchaed to PRODUCT_ID
                        if (i == PRODUCT_ID) {
                            isPurchasedRemovedAds = true
                            updateSharedPreference(isPurchasedRemovedAds, false)
                        }
                    }
                }

                override fun onFailure(errorCode: Int) {
                    // USER_CANCELED and every code not matched below show the same cancelled
                    // message. Each toast is launched on the main dispatcher, so it is shown from
                    // the UI thread whatever thread delivers the callback.
                    when (errorCode) {
                        BillingClient.BillingResponseCode.USER_CANCELED ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                Toast
                                    .makeText(
                                        this@RemoveAdsV5Activity,
                                        getString(R.string.you_cancelled),
                                        LENGTH_LONG
                                    )
                                    .show()
                            }
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                Toast
                                    .makeText(
                                        this@RemoveAdsV5Activity,
                                        getString(R.string.you_already_purchased),
                                        LENGTH_LONG
                                    )
                                    .show()
                            }
                        else ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                Toast
                                    .makeText(
                                        this@RemoveAdsV5Activity,
                                        getString(R.string.you_cancelled),
                                        LENGTH_LONG
                                    )
                                    .show()
                            }
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Passes the INAPP type, the same type used for the detail query above.
        billingModule.onResume(BillingClient.ProductType.INAPP)
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first, and then the module is released.
        billingModule.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun initializeAllView() {
        // toolbar_title is looked up in the activity's views, which include the app_bar_center
        // custom view set in onCreate. setCustomView must therefore run before this method, or the
        // non-null assertion throws.
        val pageTitle = findViewById<TextView>(R.id.toolbar_title)!!

        pageTitle.text = getString(R.string.premium_title)

        viewArrayForClick = arrayOf(
            removeAdsBinding.iapFreepass,
            removeAdsBinding.tvPremium,
            removeAdsBinding.goPremium)

        for (view in viewArrayForClick) {
            view.setOnClickListener {
                // The filter runs again on every click. If details have not arrived yet or contain
                // no PRODUCT_ID, the click does nothing.
                val productDetail = productDetails.filter { it.productId == PRODUCT_ID }
                if (productDetail.isNotEmpty()) {
                    billingModule.purchase(productDetail[0])
                }
            }
        }

        // Restore does not query billing again. It reuses the last known flag and passes true, so
        // a result toast is shown.
        removeAdsBinding.btnPremiumRestore.setOnClickListener {
            updateSharedPreference(isPurchasedRemovedAds, true)
        }
    }

    private fun updateView(productDetails: ProductDetails, isPurchased: Boolean) {
        if (isPurchased) {
            removeAdsBinding.goPremium.visibility = View.GONE

        } else {
            removeAdsBinding.goPremium.visibility = View.VISIBLE

            // The literal string is used only in the contains check when the product has no
            // one-time offer details.
            val price = productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: "8,900"
            // The contains check stops the price being added twice when updateView runs again. For
            // example, "Premium" becomes "Premium  :  $1.99", and a second call finds "$1.99" and
            // leaves the text as it is.
            if(!removeAdsBinding.tvPremium.text.toString().contains(price))
                removeAdsBinding.tvPremium.text = removeAdsBinding.tvPremium.text.toString() + "  :  " + productDetails.oneTimePurchaseOfferDetails?.formattedPrice
        }
    }

    /**
     * Acts only on true, and on the main dispatcher. It swaps the label for the already-purchased
     * text, disables each clickable view and hides goPremium.
     */
    private fun disableButtonWithUpdateView(isPurchased: Boolean) {
        if(isPurchased) {
            lifecycleScope.launch(Dispatchers.Main) {
                if (::viewArrayForClick.isInitialized) {
                    removeAdsBinding.tvPremium.clearComposingText()
                    removeAdsBinding.tvPremium.text =
                        getString(R.string.btn_already_purchased)
                }
                for (view in viewArrayForClick) {
                    view.isEnabled = false
                    view.isClickable = false
                }
                removeAdsBinding.goPremium.visibility = View.GONE
            }
        }
    }

    /**
     * Writes the flag to the "PREMIUM" key in the PREF_PREMIUM file on both paths.
     * isComingFromRestoreButton only decides whether a toast is shown.
     */
    private fun updateSharedPreference(
        isPurchased: Boolean,
        isComingFromRestoreButton: Boolean = false
    ) {
        val context: Context = this
        if (isPurchased) {
            // The analytics event is logged on every purchased call, including the ownership check
            // that runs when billing becomes ready.
            AnalyticsUtil(context).setEvent("구매이력 복구", "아이템-프리패스")

            // The name of the purchased item is inserted into the restore-success message
            // template.
            val msg = String.format(
                getString(R.string.premium_restore_ok),
                getString(R.string.premium_freepass)
            )

            if (isComingFromRestoreButton)
                lifecycleScope.launch(Dispatchers.Main) {
                    Toast.makeText(this@RemoveAdsV5Activity, msg, LENGTH_LONG).show()
                }

            Util.setPref(context, Util.PREF_PREMIUM.FILE_KEY, "PREMIUM", true)
        } else {
            // Shown only for a restore press. The automatic check saves false without telling the
            // user.
            val msgCancel = getString(R.string.premium_history_not_found)

            if (isComingFromRestoreButton)
                lifecycleScope.launch(Dispatchers.Main) {
                    Toast.makeText(this@RemoveAdsV5Activity, msgCancel, LENGTH_LONG).show()
                }

            Util.setPref(context, Util.PREF_PREMIUM.FILE_KEY, "PREMIUM", false)
        }
    }
}
