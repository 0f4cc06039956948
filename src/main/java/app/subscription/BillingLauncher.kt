/*
 * Starts a purchase: asks AppContext for one product's details, then launches the store's flow for
 * the first result. If no details come back, or if AppContext.initContext has not yet made a
 * client, nothing happens. The outcome arrives later through AppContext's purchases listener,
 * which posts it to purchaseState.
 */
package app.subscription

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity

/** Starts the store's purchase screen for one product. */
object BillingLauncher {
    @JvmStatic
    fun launch(activity: SubscriptionActivity, productId: String, productType: String) {
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
        AppContext.loadProducts(listOf(product), productType == "subs") { _, details ->
            val productDetails = details.firstOrNull() ?: return@loadProducts
            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()))
                .build()
            AppContext.client?.launchBillingFlow(activity, params)
        }
    }
}
