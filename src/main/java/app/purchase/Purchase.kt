/*
 * Purchase state for the shop and sales screens: a paid flag, the product price, a dismissal flag
 * and an info channel. The price loads once at creation. A successful restore sends
 * RestorePurchaseSuccess, and onPurchaseRestored re-reads the paid flag.
 */
package app.purchase

import actions.*
import app.ui.adapters.*
import app.ui.callbacks.*
import base.*
import billing.*
import com.xeropan.student.feature.billing.info.*
import kotlinx.coroutines.flow.*
import results.*

class PurchaseViewModel(val billing: BillingService) : BaseViewModelImpl() {
	// Snapshot taken at creation; onPurchaseRestored refreshes it.
	val isPaid = MutableStateFlow(billing.isPaid())
	val price = MutableStateFlow<String?>(null)
	val dismissed = MutableStateFlow(false)
	val info = ActionChannel<InfoType>()
	init {
		registerErrorHandlers(SafeDispatcher1(this, 4))
		// price stays null until productPrice returns.
		scope.launchNamed("getProductPrice") { price.value = billing.productPrice("premium") }
	}
	fun restorePurchase() {
		billing.restorePurchase().addOnSuccessListener(ActionAdapter(SuccessHandler { info.send(InfoType.RestorePurchaseSuccess) }, 5))
	}
	fun onPurchaseRestored() { isPaid.value = billing.isPaid() }
	fun dismissShop() { dismissed.value = true }
}

class PurchaseHandlers {
	class ProductPriceError(viewModel: PurchaseViewModel, continuation: Any?) : ErrorHandler(viewModel)
}
