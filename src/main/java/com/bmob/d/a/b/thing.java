/*
 * Adds one call that ties this cancellable to a parent cancellable.
 */
package com.bmob.d.a.b;

/**
 * A {@link This} that can be chained to a parent, whose cancellation it then shares.
 */
public interface thing extends This {

    thing Code(This parent);
}
