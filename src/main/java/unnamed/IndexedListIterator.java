/*
 * Implements a read-only list iterator over indexes 0 to size - 1 by calling getElement(index),
 * which subclasses supply. position is the cursor between elements, kept in 0..size: next() reads
 * at position then advances, previous() steps back then reads, so previous() right after next()
 * returns the same element again.
 */
package unnamed;

import com.google.common.collect.UnmodifiableListIterator;

import com.google.common.annotations.GwtCompatible;

import java.util.NoSuchElementException;

/**
 * 按索引访问元素的列表迭代器，可从指定位置开始迭代。next() 返回当前位置的元素，
 * previous() 返回当前位置 - 1 处的元素。
 *
 * @param <E> 返回的元素的类型
 */
@GwtCompatible
public abstract class IndexedListIterator<E> extends UnmodifiableListIterator<E> {
    private final int size;
    private int position;

    public IndexedListIterator(int size) {
        this(size, 0);
    }

    /**
     * position may equal size, which starts the iterator at the end; with size 3 and position 3,
     * hasNext() is false and previous() returns element 2.
     */
    public IndexedListIterator(int size, int position) {
        Checks.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    public abstract E getElement(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final E next() {
        if (hasNext()) {
            return getElement(position++);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final E previous() {
        if (hasPrevious()) {
            return getElement(--position);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int previousIndex() {
        // Is -1 when the cursor is at the start.
        return position - 1;
    }
}
