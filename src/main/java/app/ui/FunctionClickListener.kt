/*
 * Adapts a lambda to View.OnClickListener; each click runs action, whatever the view.
 */
package app.ui

import android.view.*

class FunctionClickListener(val action: () -> Unit, val kind: Int) : View.OnClickListener {
	override fun onClick(view: View?) = action()
}
