/*
 * Key-value state kept as an immutable map inside a StateFlow.
 */
package state

import kotlinx.coroutines.flow.*

data class StateChange(val key: String, val value: Any?)
class StateHolder {
	val state = MutableStateFlow<Map<String, Any?>>(emptyMap())
	companion object {
		fun update(holder: StateHolder, change: StateChange) {
			// Replaces the map with a copy that has the key added or overwritten; setting a key to
			// its current value gives an equal map, so the StateFlow emits nothing new.
			holder.state.value = holder.state.value + (change.key to change.value)
		}
	}
}
