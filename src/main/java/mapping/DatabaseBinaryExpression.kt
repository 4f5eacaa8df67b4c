/*
 * Formula tree node joining left and right subexpressions by an operator.
 */
package mapping

data class DatabaseBinaryExpression(
    val left: DatabaseExpression,
    val right: DatabaseExpression,
    val operator: String,
    val type: String
) : DatabaseExpression()
