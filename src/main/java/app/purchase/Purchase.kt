package app.purchase

import actions.ActionChannel
import app.ui.adapters.ActionAdapter
import app.ui.callbacks.SafeDispatcher1
import base.*
import billing.BillingService
import com.xeropan.student.feature.billing.info.InfoType
import kotlinx.coroutines.flow.MutableStateFlow
import results.SuccessHandler

class PurchaseViewModel(val billing: BillingService) :
	BaseViewModelImpl() {
	val isPaid = MutableStateFlow(billing.isPaid())
	val price = MutableStateFlow<String?>(null)
	val dismissed = MutableStateFlow(false)
	val info = ActionChannel<InfoType>()
	init {
		registerErrorHandlers(SafeDispatcher1(this, 4))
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
