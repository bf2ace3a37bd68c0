/*
 * Lets a chained future be cancelled and asked whether it was.
 */
package com.bmob.d.a.b;

/**
 * What a future is chained to: it can be cancelled and asked whether it is.
 */
public interface This {

    boolean cancel();

    boolean isCancelled();
}
