/*
 * Receives a future's outcome: the failing exception, or else its result.
 */
package com.bmob.d.a.b;

/**
 * The completion callback of a future: the exception it failed with, or its result.
 */
public interface darkness<T> {

    void Code(Exception exception, T result);
}
