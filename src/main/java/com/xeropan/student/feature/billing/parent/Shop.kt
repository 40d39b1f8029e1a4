/*
 * Shop container activity that opens either the shop or the sales fragment, chosen by the
 * destination string extra.
 */
package com.xeropan.student.feature.billing.parent

import android.os.*
import androidx.appcompat.app.*
import com.xeropan.student.R
import com.xeropan.student.feature.billing.sales.*
import com.xeropan.student.feature.billing.shop.*

enum class ShopActivityStartDestination { Shop, Sales }
class ShopActivity : AppCompatActivity(R.layout.activity_container) {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A missing extra means Shop; a name outside the enum makes valueOf throw.
		val destination = ShopActivityStartDestination.valueOf(intent.getStringExtra("destination") ?: "Shop")
		// Skipped after recreation, when the fragment manager has already restored the fragment.
		if (savedInstanceState == null) supportFragmentManager.beginTransaction()
			.replace(R.id.container, if (destination == ShopActivityStartDestination.Shop) ShopFragment() else SalesFragment()).commit()
	}
}
