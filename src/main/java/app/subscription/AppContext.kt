/*
 * Holds the app's single BillingClient. initContext must run first: it builds the client,
 * connects, and on a good connection reads back current subscriptions. Purchases from that read
 * and from later purchase flows both pass through onPurchases into purchaseState. Screens observe
 * billingState and purchaseState as LiveData.
 */
package app.subscription

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * The app's side of billing: the connection to the store ([billingState]), the user's purchase
 * ([purchaseState]), product queries for the subscription screen, and whether the user is premium.
 */
object AppContext {
    @JvmField
    var context: Context? = null

    @JvmField
    val billingState = MutableLiveData<Boolean>()

    @JvmField
    val purchaseState = MutableLiveData<Purchase>()

    @JvmField
    var client: BillingClient? = null

    /** Connects to the store and reads back what the user has bought. */
    @JvmStatic
    fun initContext(appContext: Context) {
        // Stores the application context rather than the caller's own.
        context = appContext.applicationContext
        // The builder's listener receives the results of purchase flows started later, for example
        // by BillingLauncher.
        val billingClient = BillingClient.newBuilder(appContext)
            .setListener { result, purchases -> onPurchases(result, purchases) }
            .enablePendingPurchases()
            .build()
        client = billingClient
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val ready = result.responseCode == BillingClient.BillingResponseCode.OK
                // postValue is used because this callback may arrive off the main thread;
                // observers get the value later, on the main thread.
                billingState.postValue(ready)
                if (ready) {
                    // Only subscriptions are read back, and only after a successful connection.
                    billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { queryResult, purchases ->
                        onPurchases(queryResult, purchases)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                billingState.postValue(false)
            }
        })
    }

    private fun onPurchases(result: BillingResult, purchases: List<Purchase>?) {
        // A failed response or an empty list leaves the last posted purchase unchanged, and with
        // several purchases only the first is posted. Because postValue is delivered later,
        // isPremium can still read null just after a post.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            purchaseState.postValue(purchases.first())
        }
    }

    /** Asks the store for the details (prices) of [products]; the answer goes to [callback]. */
    @JvmStatic
    fun loadProducts(products: List<QueryProductDetailsParams.Product>, subscriptions: Boolean, callback: ProductDetailsResponseListener) {
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // Before initContext, client is null and the callback is never called.
        client?.queryProductDetailsAsync(params, callback)
    }

    /** True once the store reports a purchase of the user. */
    @JvmStatic
    fun isPremium(): Boolean = purchaseState.value != null
}
