/*
 * Compares by identity with the separator instance that addSeparator adds.
 */
package app.menu

import l0.b_2
import l0.f_2

fun b_2?.isSeparator(): Boolean {
    return this === f_2.b
}
