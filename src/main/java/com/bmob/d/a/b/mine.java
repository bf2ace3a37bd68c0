/*
 * Feeds one callback's outcome into a future of another type, passing results through B.
 */
package com.bmob.d.a.b;

public abstract class mine<T, F> extends acknowledge<T> implements
	darkness<F> {
    @Override
    public final void Code(Exception exception, F result) {
	// A cancelled future takes no further outcome.
	if (isCancelled())
	    return;
	if (exception != null) {
	    V(exception, null);
	} else {
	    try {
		B(result);
	    } catch (Exception e) {
		V(e, null);
	    }
	}
    }

    protected abstract void B(F result) throws Exception;
}
