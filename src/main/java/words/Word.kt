/*
 * Holds the text of a single word as a value type.
 */
package words

data class Word(val text: String)
