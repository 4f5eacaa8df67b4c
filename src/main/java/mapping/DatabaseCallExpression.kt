/*
 * Formula tree node applying an identifier callee to ordered argument expressions.
 */
package mapping

data class DatabaseCallExpression(
    val callee: DatabaseIdentifier,
    val arguments: List<DatabaseExpression>,
    val type: String
) : DatabaseExpression()
