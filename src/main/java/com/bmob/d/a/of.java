/*
 * A one-time gate built on a latch of one: acquire waits until the first release, and after that
 * every acquire returns at once.
 */
package com.bmob.d.a;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * What get() blocks on: every acquire waits until the waiter has been released.
 */
public class of {

    private final CountDownLatch released = new CountDownLatch(1);

    public void acquire() throws InterruptedException {
        released.await();
    }

    /**
     * @return false when the timeout passes before the release
     */
    public boolean tryAcquire(long timeout, TimeUnit unit) throws InterruptedException {
        // Returns true at once if release has already run.
        return released.await(timeout, unit);
    }

    public void release() {
        released.countDown();
    }
}
