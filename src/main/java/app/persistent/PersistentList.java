/*
 * Immutable singly linked list: each node holds a head, a tail and the element count from itself
 * onward, and a size-0 node ends the list. remove rebuilds only the nodes before the removed
 * element and shares the rest, and iteration follows tail links until it reaches the size-0 node.
 */
package app.persistent;

import java.util.Iterator;

/**
 * Immutable singly linked list; every modification returns a new list sharing the unchanged tail.
 */
public final class PersistentList<E> implements Iterable<E> {
    public static final PersistentList<Object> EMPTY = new PersistentList<>();
    public final E head;
    public final int size;
    public final PersistentList<E> tail;

    public static class PersistentListIterator<E> implements Iterator<E> {
        public PersistentList<E> node;

        public PersistentListIterator(PersistentList<E> node) {
            this.node = node;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean hasNext() {
            return this.node.size > 0;
        }

        @Override
        public E next() {
            PersistentList<E> persistentList = this.node;
            E e = persistentList.head;
            this.node = persistentList.tail;
            return e;
        }
    }

    @Override
    public Iterator<E> iterator() {
        return new PersistentListIterator<>(nodeAt(0));
    }

    public PersistentList() {
        this.size = 0;
        this.head = null;
        this.tail = null;
    }

    public PersistentList(E head, PersistentList<E> tail) {
        this.head = head;
        this.tail = tail;
        // A null tail throws NullPointerException here, so every list ends at a size-0 node.
        this.size = tail.size + 1;
    }

    public final PersistentList<E> nodeAt(int index) {
        // index equal to size is allowed and returns the terminal empty node; for example,
        // nodeAt(2) on a 2-element list reaches it after two steps.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException();
        } else if (index == 0) {
            return this;
        } else {
            return this.tail.nodeAt(index - 1);
        }
    }

    /** Returns a list without the first element equal to {@code element}, or this list if there is none. */
    public final PersistentList<E> remove(Object element) {
        if (this.size == 0) {
            return this;
        }
        if (this.head.equals(element)) {
            return this.tail;
        }
        PersistentList<E> rest = this.tail.remove(element);
        // Returns this when nothing below changed, so removing an absent element allocates no new
        // nodes.
        return rest == this.tail ? this : new PersistentList<>(this.head, rest);
    }
}
