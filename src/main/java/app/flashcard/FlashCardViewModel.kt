/*
 * Marker interface for flash card view models; it declares no members.
 */
package app.flashcard

interface FlashCardViewModel
