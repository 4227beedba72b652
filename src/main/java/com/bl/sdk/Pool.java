/*
 * Recycles objects through a concurrent queue: get reuses a queued instance, calling init on it if
 * it is Initable, or else builds one with newInstance; put calls reset on Resetable objects before
 * queueing them.
 */
package com.bl.sdk;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class Pool<T, R> {

    public interface Resetable {
        void reset();
    }

    public interface Initable<R> {
        void init(R r);
    }

    protected ConcurrentLinkedQueue<T> list = new ConcurrentLinkedQueue<>();

    public T get(R r) {
        T ret = list.poll();
        if (ret != null) {
            if (ret instanceof Initable) {
                ((Initable) ret).init(r);
            }
        } else {
            // A freshly built instance never gets init, so newInstance must use r itself.
            ret = newInstance(r);
        }
        return ret;
    }

    protected abstract T newInstance(R r);

    public void put(T t) {
        if (t == null) {
            return;
        }
        if (t instanceof Resetable) {
            ((Resetable) t).reset();
        }
        list.offer(t);
    }

    public void clear() {
        list.clear();
    }
}
