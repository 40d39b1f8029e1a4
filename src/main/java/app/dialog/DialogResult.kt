package app.dialog

sealed class DialogResult {
	object Primary : DialogResult()
	object Secondary : DialogResult()
	object Dismissed : DialogResult()
}
