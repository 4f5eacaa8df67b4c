/*
 * Walks indices 0 to size-1 in both directions and asks the subclass for each element through get.
 * The position sits between elements: next reads at it and then advances, while previous moves
 * back and then reads. A direction with nothing left throws NoSuchElementException.
 */
package app.util;

import java.util.NoSuchElementException;

abstract class IndexedIterator extends TokenDatabase {
    private final int size;
    private int position;

    protected IndexedIterator(int size, int position) {
        Deferred.checkPositionIndex(position, size, "index");
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        return get(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }

        // Example: at position 3, previous reads index 2 and leaves the position at 2, so
        // previousIndex then reports 1.
        return get(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }

    protected abstract Object get(int index);
}
