package com.bmob.d.a.b;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class acknowledge<T> extends I implements of<T> {

    private darkness<T> lc;
    private com.bmob.d.a.of kY;
    private T result;
    private Exception exception;
    private boolean lb;

    @Override
    public final of<T> Code(darkness<T> listener) {
	return Z(listener);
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

    private boolean S(boolean mayInterrupt) {
	darkness<T> listener;
	// Fails once completed; a finished result is then never replaced by a cancellation.
	if (!super.cancel())
	    return false;
	synchronized (this) {
	    // get() after cancellation throws an ExecutionException wrapping this
	    // CancellationException.
	    exception = new CancellationException();
	    bz();
	    listener = by();
	    this.lb = mayInterrupt;
	}
	I(listener);
	return true;
    }

    @Override
    public final boolean cancel() {
	return S(lb);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
	com.bmob.d.a.of waiter;
	synchronized (this) {
	    if (isCancelled() || isDone()) {
		return getResult();
	    }
	    // The waiter is created under the same lock that bz takes, so completion either releases
	    // it or the done check above returns first.
	    waiter = bA();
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
	    waiter = bA();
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

    private darkness<T> by() {
	darkness<T> ret = lc;
	lc = null;
	return ret;
    }

    private void I(darkness<T> listener) {
	// Listeners are skipped while lb is true; by() has already cleared lc, so each listener fires
	// at most once.
	if (listener != null && !lb)
	    listener.Code(exception, result);
    }

    private void bz() {
	if (kY != null) {
	    kY.release();
	    kY = null;
	}
    }

    private com.bmob.d.a.of bA() {
	if (kY == null) {
	    kY = new com.bmob.d.a.of();
	}
	return kY;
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
	    bz();
	    listener = by();
	}
	// The listener runs outside the lock.
	I(listener);
	return true;
    }

    public final darkness<T> bB() {
	final acknowledge<T> self = this;
	return new darkness<T>() {
	    @Override
	    public final void Code(Exception exception, T result) {
		self.V(exception, result);
	    }
	};
    }

    private acknowledge<T> Z(darkness<T> listener) {
	darkness<T> notify;
	synchronized (this) {
	    this.lc = listener;
	    // A listener added after completion or cancellation fires at once; otherwise it waits for
	    // completion. Any earlier listener is replaced.
	    notify = !isDone() && !isCancelled() ? null : by();
	}
	I(notify);
	return this;
    }

    @Override
    public final <C extends darkness<T>> C V(C listener) {
	// Only a callback that can be chained takes this future as its parent; any other is still set.
	if (listener instanceof thing)
	    ((thing) listener).Code(this);
	Z(listener);
	return listener;
    }

    public final acknowledge<T> I(This parent) {
	super.V(parent);
	return this;
    }
}
