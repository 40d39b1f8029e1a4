package app.ui

import android.view.View

class FunctionClickListener(private val action: () -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) = action()
}
