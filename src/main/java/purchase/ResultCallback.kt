/*
 * Posts the list of product details into a LiveData when the billing query succeeds. Any other
 * response code posts nothing, so observers keep their last value.
 */
package purchase

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

/**
 * Hands the store's product details to [target] (kind 1: the subscription plans, 0: the trial
 * products); nothing is posted when the store answers with an error.
 */
class ResultCallback(private val target: MutableLiveData<Any?>, private val kind: Int) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // postValue delivers on the main thread whichever thread the billing library answers
            // on. When posts arrive close together, observers may see only the last one.
            target.postValue(details)
        }
    }
}
