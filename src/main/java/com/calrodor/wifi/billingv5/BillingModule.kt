package com.calrodor.wifi.billingv5

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.calrodor.wifi.firebase.AnalyticsUtil
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingModule(
    private val activity: Activity,
    private val lifeCycleScope: LifecycleCoroutineScope,
    private val callback: Callback
) {

    // 결제 완료 후 구매를 완료할 목적으로 정보를 전해주는 인터페이스
    interface Callback {
        // 구매 완료 리스너
        fun onSuccess(purchase: Purchase)

        // 결제 실패
        fun onFailure(errorCode: Int)

        // 빌링 설정이 완료되었을 때
        fun onBillingModulesIsReady()
    }

    /**
     * 사용 후 소진되어 다시 구매할 수 있는 상품 Id 목록
     */
    private val consumableProducts = setOf(
        "consume"
    )

    private var billingClient: BillingClient

    /**
     * 거래를 갱신한 등록된 구매 업데이트 리스너. 빌링 초기화 시 리스너와 함께 초기화. BillingClient.launchBillingFlow() 호출할 경우 사용
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Each purchase is handled separately, so onSuccess can fire several times for one
                // update. Pending purchases are skipped inside confirmPurchase.
                for (purchase in purchases) confirmPurchase(purchase)
            } else {
                // User cancellation also arrives here as a response code. An OK result with a null
                // purchase list is reported as a failure too.
                callback.onFailure(billingResult.responseCode)
            }
        }

    /**
     * 빌링을 사용하기 위한 초기화. 빌링클라이언트 객체 생성 후 연결
     */
    init {
        // Because pending purchases are enabled, a purchase can arrive in the PENDING state.
        // confirmPurchase ignores it until a later update shows it as PURCHASED.
        billingClient = BillingClient.newBuilder(activity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // 구매 가능상태
                    callback.onBillingModulesIsReady()
                } else {
                    // 구매 불가능상태
                    callback.onFailure(billingResult.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {
                // Only logged; there is no reconnection here. Once disconnected, isReady is false,
                // so onResume does nothing.
                Log.e("BillingModule", "Disconnected.")
            }
        })
    }

    /**
     * 상품 호출 함수
     * @param type 상품 타입 (inapp: 인 앱 아이템, subs: 구독 상품) Google Play Console 의 제품 타입과 동일
     * @param productDetails 상품 정보(상품 별 코드 배열)
     * @param resultBlock 호출 결과값
     */
    fun queryProductDetail(
        type: String = BillingClient.ProductType.INAPP,
        productDetails: Array<String>,
        resultBlock: (List<ProductDetails>) -> Unit = {}
    ) {
        // An empty array gives no params, so no query runs and resultBlock is never called.
        val productList = when (productDetails.size) {
            0 -> null
            1 -> QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productDetails[0])
                            .setProductType(type)
                            .build(),
                    )
                )
                .build()
            else -> {
                val products = mutableListOf<QueryProductDetailsParams.Product>()
                productDetails.forEach {
                    products.add(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(type)
                            .build()
                    )
                }
                QueryProductDetailsParams.newBuilder()
                    .setProductList(products)
                    .build()
            }
        }

        lifeCycleScope.launch(Dispatchers.IO) {
            val productDetailsResult = productList?.let {
                billingClient.queryProductDetails(it)
            } ?: return@launch

            // resultBlock runs on the main thread. A null product list is passed on as an empty
            // list.
            withContext(Dispatchers.Main) { resultBlock(productDetailsResult.productDetailsList ?: emptyList()) }
        }
    }

    /**
     * 상품 ProductDetails 이용하여 결제 로직 실행함수
     * @param productDetails 결제를 실행할 제품 정보(Google Play Console 상품구매 관련 정보). queryProductDetail 에서 리턴받은 List<ProductDetails> 중 원하는 정보를 제공해야함
     */
    fun purchase(productDetails: ProductDetails) {
        // 구매창 오픈 이벤트수집
        AnalyticsUtil(activity).setEvent(
            "구매창오픈",
            "아이템-${productDetails.productId}"
        )

        val productDetailsParamsList =
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())

        val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()

        // 결제 시도
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        // Only a failure to open the flow is reported here. The purchase result comes later
        // through purchasesUpdatedListener.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) callback.onFailure(billingResult.responseCode)
    }

    /**
     * 미 확인 구매 건을 확인하여 구매 확정 프로세스를 진행하는 함수
     * @param type 상품 타입 (inapp: 인 앱 아이템, subs: 구독 상품) Google Play Console 의 제품 타입과 동일
     */
    fun onResume(type: String) {
        // When the client is not connected, nothing is queried and no callback fires.
        if (billingClient.isReady) {
                lifeCycleScope.launch(Dispatchers.IO) {
                    val queryPurchaseParams = QueryPurchasesParams.newBuilder()
                        .setProductType(type).build()
                    val purchases = billingClient.queryPurchasesAsync(queryPurchaseParams).purchasesList

                    // Only purchased, unacknowledged items are passed on. Pending and already
                    // acknowledged ones are left alone.
                    purchases?.forEach { purchase ->
                        if (purchase.isAcknowledged == false && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) confirmPurchase(purchase)
                    }
                }

        }
    }

    /**
     * 구매 소비 또는 승인 함수
     * @param purchase 구매 정보(토큰, 상태 등)
     */
    private fun confirmPurchase(purchase: Purchase) {
        // 결제가 완료된 구매 건만 처리 (대기 중인 구매는 제외)
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return

        // 소비가능한 상품인지 체크
        val isConsumable =
            purchase.products.any { consumableProducts.contains(it.toString()) }

        // A purchase counts as consumable if any of its product ids is in consumableProducts.
        // Consuming also acknowledges it, so it never goes through the acknowledge branch.
        if (isConsumable) {
            // 인 앱 아이템 소모(소진성 아이템) - 구매한 인앱 아이템을 다시 구매 가능한 상태로 만듦
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            lifeCycleScope.launch(Dispatchers.IO) {
                val consumeResult = billingClient.consumePurchase(consumeParams)
                withContext(Dispatchers.Main) {
                    // Only an OK consume result calls back. Any other result calls neither
                    // onSuccess nor onFailure.
                    if (consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) callback.onSuccess(purchase)
                }
            }
        } else {
            // 구매 완료 상태이나 승인되지 않은 인 앱 아이템의 구매 승인
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                // Play refunds purchases that are left unacknowledged. onResume re-queries
                // purchases so this step can be retried for anything missed.
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)

                lifeCycleScope.launch(Dispatchers.IO) {
                    val acknowledgePurchaseResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                    withContext(Dispatchers.Main) {
                        if (acknowledgePurchaseResult.responseCode == BillingClient.BillingResponseCode.OK) callback.onSuccess(purchase)
                        else callback.onFailure(acknowledgePurchaseResult.responseCode)
                    }
                }
            }
        }
    }

    /**
     * Billing 객체의 연결을 종료할 시 사용
     * Destroy 상태에서 사용
     */
    fun onDestroy() {
        // After this the client is disconnected, and this module cannot start purchases again.
        billingClient.endConnection()
    }

    /**
     * Pending or unacknowledged purchases do not count as owned.
     */
    private fun isPurchaseConfirmed(purchase: Purchase) =
        purchase.isAcknowledged && purchase.purchaseState == Purchase.PurchaseState.PURCHASED

    /**
     * 특정 상품의 구매 완료 여부 확인하는 함수
     */
    fun checkPurchased(product: String, resultBlock: (Boolean) -> Unit) {
        // Only in-app items are queried, so a subscription id never matches.
        val queryPurchaseParams =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()

        lifeCycleScope.launch(Dispatchers.IO) {
            val purchases = billingClient.queryPurchasesAsync(queryPurchaseParams).purchasesList

            purchases?.let {
                // 제품이 소유중인지 체크
                for (purchase in it) {
                    // A purchase can hold several product ids. A match on any of them is enough.
                    if (purchase.products.contains(product)
                        && isPurchaseConfirmed(purchase)
                    ) {
                        // call back
                        resultBlock(true)
                        return@launch
                    }
                }

                // resultBlock runs on the IO dispatcher, in this call and in the one above. When
                // the purchase list is null, no result is delivered at all.
                resultBlock(false)
            }
        }

    }
}
