/*
 * Pairs a generic holder that inflates a data binding for one layout with an adapter. The adapter
 * asks viewTypeOf for each item's type, builds holders through createHolder, and hands each item
 * to the holder's onBind lambda.
 */
package app.adapter

import android.view.*
import androidx.databinding.*
import androidx.recyclerview.widget.*

class BoundMVVMViewHolder<T>(
	parent: ViewGroup,
	layoutId: Int,
	val onBind: (ViewDataBinding, T) -> Unit,
	val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
) : RecyclerView.ViewHolder(binding.root) {
	fun bind(item: T) = onBind(binding, item)
}

class BoundListAdapter<T>(
	val createHolder: (ViewGroup, Int) -> Any,
	val viewTypeOf: (T) -> Int
) : RecyclerView.Adapter<BoundMVVMViewHolder<T>>() {
	var items: List<T> = emptyList()
		set(value) {
			field = value
			// Every assignment redraws all rows without diffing, even when the new list equals the
			// old one.
			notifyDataSetChanged()
		}
	override fun getItemCount() = items.size
	override fun getItemViewType(position: Int) = viewTypeOf(items[position])
	/**
	 * createHolder returns Any, so it must return a BoundMVVMViewHolder or this cast throws.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createHolder(parent, viewType) as BoundMVVMViewHolder<T>
	override fun onBindViewHolder(holder: BoundMVVMViewHolder<T>, position: Int) = holder.bind(items[position])
}
