/*
 * Formula tree leaf holding a value, its raw text and a type.
 */
package mapping

data class DatabaseLiteral(
    val value: String,
    val raw: String,
    val type: String
) : DatabaseExpression()
