/*
 * A LiveData that passes each value given to setValue to each observer at most once. observe wraps
 * every observer in an ObserverWrapper kept in observers, and setValue marks each wrapper pending
 * before dispatching. A wrapper forwards a change only while it is pending and clears the flag
 * first. So a value that is delivered again on a lifecycle restart, or delivered to an observer
 * added after it was set, is dropped.
 */
package app.common;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import androidx.collection.ArraySet;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final ArraySet<SingleLiveEvent.ObserverWrapper<? super T>> observers = new ArraySet<>(0);

    /**
     * Accepts either a wrapper or the original observer. For the original, it scans for the
     * wrapper holding it and removes only that first match from both the set and LiveData.
     */
    @Override
    public void removeObserver(Observer<? super T> observer) {
        if (this.observers.remove(observer)) {
            super.removeObserver(observer);
            return;
        }
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext()) {
            SingleLiveEvent.ObserverWrapper<T> wrapper = (SingleLiveEvent.ObserverWrapper) iterator.next();
            if (Intrinsics.areEqual(wrapper.observer, observer)) {
                iterator.remove();
                super.removeObserver(wrapper);
                return;
            }
        }
    }

    @Override
    public void setValue(T t) {
        // Marking happens before super.setValue, which dispatches at once, so each active wrapper
        // sees pending as true.
        for (SingleLiveEvent.ObserverWrapper pending : observers) {
            pending.pending = true;
        }
        super.setValue(t);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        SingleLiveEvent.ObserverWrapper<T> wrapper = new SingleLiveEvent.ObserverWrapper(observer);
        this.observers.add(wrapper);
        super.observe(owner, wrapper);
    }

    public static final class ObserverWrapper<T> implements Observer<T> {
        public final Observer<T> observer;
        public boolean pending;

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            // Clearing the flag before the call makes any further delivery of the same value, as
            // on a restart, do nothing.
            if (this.pending) {
                this.pending = false;
                this.observer.onChanged(t);
            }
        }
    }
}
