// Stand-in for the app store's billing service: it answers unpaid unless a test sets it, and has no products.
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
