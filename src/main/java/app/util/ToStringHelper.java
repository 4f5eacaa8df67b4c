/*
 * Collects name-value pairs in a singly linked list and renders them as className{name=value,
 * ...}. The head node is an empty sentinel, so add always links the new node after tail, and
 * toString begins at head.next.
 */
package app.util;

import java.util.Arrays;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class ToStringHelper {
    private final ValueNode head = new ValueNode();
    private ValueNode tail;
    private final String className;

    ToStringHelper(String className) {
        tail = head;
        Objects.requireNonNull(className);
        this.className = className;
    }

    public final ToStringHelper add(String name, @CheckForNull Object value) {
        ValueNode node = new ValueNode();
        tail.next = node;
        tail = node;
        node.value = value;
        node.name = name;

        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (ValueNode valueNode = head.next; valueNode != null; valueNode = valueNode.next) {
            Object value;

            value = valueNode.value;
            sb.append(separator);
            String name = valueNode.name;
            // A null name prints the value on its own, with no "name=" prefix.
            if (name != null) {
                sb.append(name).append('=');
            }
            // Example: an int array holding 1 and 2 renders as [1, 2] instead of an identity
            // string; nested arrays are expanded too.
            if (value != null && value.getClass().isArray()) {
                // deepToString wraps the array in an extra pair of brackets, which is cut off here
                String arrayString = Arrays.deepToString(new Object[]{value});
                sb.append(arrayString, 1, arrayString.length() - 1);
            } else {
                // Non-array values, including null, go through StringBuilder.append, so null
                // prints as "null".
                sb.append(value);
            }
            separator = ", ";
        }

        return sb.append('}').toString();
    }
}
