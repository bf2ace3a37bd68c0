package com.bmob.d.a.b;

/**
 * Basic implementation of {@link thing} that can be cancelled and chained to a parent.
 */
public class I implements thing {

    private boolean cancelled;
    private boolean complete;
    private This parent;

    static {
        // an already completed instance, created and then discarded
        new I() {
            {
                bx();
            }
        };
    }

    @Override
    public thing Code(This parent) {
        return V(parent);
    }

    public boolean isDone() {
        return complete;
    }

    /**
     * Override point for cancellation behavior implemented by subclasses.
     */
    protected void bt() {
    }

    /**
     * Marks this future as complete. Returns true if succeeded, false if
     * failed. Can fail if the future has been cancelled.
     */
    public boolean bx() {
        synchronized (this) {
            // a cancelled future will never complete
            if (cancelled) {
                return false;
            }
            if (complete) {
                assert false;
                return true;
            }
            complete = true;
            // Completing drops the parent link, so a later parent cancellation no longer makes
            // isCancelled true.
            parent = null;
        }
        return true;
    }

    @Override
    public boolean cancel() {
        This parent;
        synchronized (this) {
            // complete futures can not be cancelled
            if (complete)
                return false;
            // already cancelled
            if (cancelled)
                return true;
            // flag as cancelled
            cancelled = true;
            parent = this.parent;
            this.parent = null;
        }
        // The parent is cancelled outside the lock, so its cancel never runs while this monitor is
        // held.
        if (parent != null)
            parent.cancel();
        bt();
        return true;
    }

    public I V(This parent) {
        synchronized (this) {
            // complete futures do not need a parent
            if (!isDone())
                this.parent = parent;
            return this;
        }
    }

    @Override
    public boolean isCancelled() {
        synchronized (this) {
            // Also reports cancelled when the parent is cancelled, even though this instance's own
            // flag may still be false.
            return cancelled || (parent != null && parent.isCancelled());
        }
    }
}
