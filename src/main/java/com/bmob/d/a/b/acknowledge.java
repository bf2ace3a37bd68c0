package com.bmob.d.a.b;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class acknowledge<T> extends I implements of<T> {

    private darkness<T> callback;
    private com.bmob.d.a.of waiter;
    private T result;
    private Exception exception;
    private boolean mayInterrupt;

    @Override
    public final of<T> Code(darkness<T> listener) {
	return setCallback(listener);
    }

    @Override
    public final thing Code(This parent) {
	super.V(parent);
	return this;
    }

    @Override
    public final I V(This parent) {
	super.V(parent);
	return this;
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
	return cancel();
    }

    private boolean cancelInternal(boolean mayInterrupt) {
	darkness<T> listener;
	// Fails once completed; a finished result is then never replaced by a cancellation.
	if (!super.cancel())
	    return false;
	synchronized (this) {
	    // get() after cancellation throws an ExecutionException wrapping this
	    // CancellationException.
	    exception = new CancellationException();
	    releaseWaiter();
	    listener = takeCallback();
	    this.mayInterrupt = mayInterrupt;
	}
	fireCallback(listener);
	return true;
    }

    @Override
    public final boolean cancel() {
	return cancelInternal(mayInterrupt);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
	com.bmob.d.a.of waiter;
	synchronized (this) {
	    if (isCancelled() || isDone()) {
		return getResult();
	    }
	    // The waiter is created under the same lock that releaseWaiter runs under, so completion
	    // either releases it or the done check above returns first.
	    waiter = ensureWaiter();
	}
	waiter.acquire();
	return getResult();
    }

    private T getResult() throws ExecutionException {
	// A stored exception takes precedence over any result.
	if (exception != null)
	    throw new ExecutionException(exception);
	return result;
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException,
	    ExecutionException, TimeoutException {
	com.bmob.d.a.of waiter;
	synchronized (this) {
	    if (isCancelled() || isDone()) {
		return getResult();
	    }
	    waiter = ensureWaiter();
	}
	if (!waiter.tryAcquire(timeout, unit))
	    throw new TimeoutException();
	return getResult();
    }

    /**
     * Marks this future as complete with neither result nor exception. May
     * fail if the future has already been cancelled.
     * 
     * @return True if the future was marked as completed.
     */
    @Override
    public final boolean bx() {
	return V(null, null);
    }

    private darkness<T> takeCallback() {
	darkness<T> ret = callback;
	callback = null;
	return ret;
    }

    private void fireCallback(darkness<T> listener) {
	// Listeners are skipped while mayInterrupt is true; takeCallback() has already cleared the
	// callback, so each listener fires at most once.
	if (listener != null && !mayInterrupt)
	    listener.Code(exception, result);
    }

    private void releaseWaiter() {
	if (waiter != null) {
	    waiter.release();
	    waiter = null;
	}
    }

    private com.bmob.d.a.of ensureWaiter() {
	if (waiter == null) {
	    waiter = new com.bmob.d.a.of();
	}
	return waiter;
    }

    /**
     * Marks this future as completed with the given exception and result. May
     * fail if the future has already been cancelled.
     * 
     * @return True if the future was marked as completed.
     */
    public final boolean V(Exception exception, T result) {
	darkness<T> listener;
	synchronized (this) {
	    if (!super.bx())
		return false;
	    this.result = result;
	    this.exception = exception;
	    releaseWaiter();
	    listener = takeCallback();
	}
	// The listener runs outside the lock.
	fireCallback(listener);
	return true;
    }

    public final darkness<T> bB() {
	return new darkness<T>() {
	    @Override
	    public final void Code(Exception exception, T result) {
		V(exception, result);
	    }
	};
    }

    private acknowledge<T> setCallback(darkness<T> listener) {
	darkness<T> notify;
	synchronized (this) {
	    this.callback = listener;
	    // A listener added after completion or cancellation fires at once; otherwise it waits for
	    // completion. Any earlier listener is replaced.
	    notify = !isDone() && !isCancelled() ? null : takeCallback();
	}
	fireCallback(notify);
	return this;
    }

    @Override
    public final <C extends darkness<T>> C V(C listener) {
	// Only a callback that can be chained takes this future as its parent; any other is still set.
	if (listener instanceof thing)
	    ((thing) listener).Code(this);
	setCallback(listener);
	return listener;
    }

    public final acknowledge<T> I(This parent) {
	super.V(parent);
	return this;
    }
}
