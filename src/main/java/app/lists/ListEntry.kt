/*
 * Contract for list entries that each expose a key value.
 */
package app.lists

interface ListEntry {
	fun key(): Any?
}
