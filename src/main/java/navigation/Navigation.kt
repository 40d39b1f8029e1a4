/*
 * Opens the shop activity with the destination's name as an extra.
 */
package navigation

import android.app.Activity
import android.content.*
import app.ui.callbacks.*
import com.xeropan.student.feature.billing.parent.*

interface MenuAction {
	fun navigationActionId(): Int
}

object ShopNavigation {
	fun startShop(context: Context, destination: ShopActivityStartDestination) {
		val intent = Intent(context, ShopActivity::class.java).putExtra("destination", destination.name)
		// Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
		// flag is added only when no activity is found behind the context.
		if (activityOf(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		context.startActivity(intent)
	}
	/**
	 * Walks a chain of objects starting at the context and returns the first non-null result, or
	 * null once the chain ends; a ContextWrapper around an activity resolves to that activity.
	 */
	fun activityOf(context: Context) =
		generateSequence<Any>(context) { ValueMapper1(2).invoke(it) }.firstNotNullOfOrNull { ValueGetter1(1).invoke(it) } as Activity?
}
