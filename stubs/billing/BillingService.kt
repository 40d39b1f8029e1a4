// Stand-in for the app store's billing service, which cannot run here. It answers unpaid: only a test's
// own call sets it otherwise. It has no products, so a price lookup fails.
package billing

import com.google.android.gms.tasks.*

class BillingService {
	private var paid = false

	fun setPaidForTest(paid: Boolean) {
		this.paid = paid
	}

	fun isPaid() = paid

	fun productPrice(productId: String): String = throw IllegalStateException("No product $productId in this store")

	fun restorePurchase(): Task<Boolean> = Tasks.forResult(paid)
}
