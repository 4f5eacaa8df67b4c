/*
 * Sealed root of stored formula trees, so mappers can match every subtype without an else branch.
 */
package mapping

sealed class DatabaseExpression
