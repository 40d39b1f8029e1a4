/*
 * Messages the billing screens send on their info channel, such as restore success.
 */
package com.xeropan.student.feature.billing.info

sealed class InfoType {
	object RestorePurchaseSuccess : InfoType()
	object WelcomeDktParent : InfoType()
}
