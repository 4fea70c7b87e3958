package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.util.Iterator;
import java.util.NoSuchElementException;

//迭代器过滤
public final class FilteredIterator implements Iterator {

    public final Hook      owner;
    public final Iterator delegate;
    public       int       nextState;
    public       Object    nextValue;

    public FilteredIterator(Hook filteredList) {
        this.owner = filteredList;
        this.delegate = ((SourceCollection) filteredList.source).iterator();
        this.nextState = -1;
    }

    @Override
    public final boolean hasNext() {
        if (nextState == -1) {
            advance();
        }

        return nextState == 1;
    }

    @Override
    public final Object next() {
        if (nextState == -1) {
            advance();
        }

        if (nextState == 0) {
            throw new NoSuchElementException();
        }

        Object tmp = nextValue;
        nextValue = null;
        nextState = -1;
        return tmp;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException(Base64.decode(new byte[]{} ));
    }

    public final void advance() {
        Object obj;
        do {
            if (delegate.hasNext()) {
                obj = delegate.next();
            } else {
                nextState = 0;
                return;
            }
        } while (!(Boolean) ((Callback) owner.callback).accept(obj));

        nextValue = obj;
        nextState = 1;
    }
}
