/*
 * One link in ToStringHelper's list: an optional name, a value, and the next node.
 */
package app.util;

import javax.annotation.CheckForNull;

class ValueNode {
    @CheckForNull String name;
    @CheckForNull Object value;
    @CheckForNull ValueNode next;
}
