package com.bmob.d.a.b;

import java.util.concurrent.Future;

/**
 * A future that takes a completion callback and chains further futures to itself.
 */
public interface of<T> extends Future<T> {

    /**
     * Sets the callback that completion calls.
     */
    of<T> Code(darkness<T> callback);

    /**
     * Sets the callback and chains it to this future; returns it.
     */
    <C extends darkness<T>> C V(C callback);
}
