/*
 * Checks the future types through their observable behaviour. A completed future wakes every
 * blocked get, and a stored exception beats a result. Cancelling reaches both the parent and the
 * callback. A callback fires once, whether it is set early or late. A chained future transforms
 * the source's result or passes the source's failure on.
 */
package com.bmob.d.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

/** Complete and get, cancel, callbacks and chains. */
public class FuturesTest {

    /** Records each call it gets. */
    static class Calls<T> implements darkness<T> {
        /**
         * Holds each outcome in call order; a call with a null exception records the result, so
         * each call adds exactly one entry.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void Code(Exception exception, T result) {
            calls.add(exception != null ? exception : result);
        }
    }

    @Test
    public void getWaitsForCompletionInEveryWaitingThread() throws Exception {
        final acknowledge<String> future = new acknowledge<>();
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            // Two pool threads block in get at the same time, one with no timeout and one with a
            // bound.
            Future<String> first = pool.submit(() -> future.get());
            Future<String> second = pool.submit(() -> future.get(5, TimeUnit.SECONDS));
            // Gives both tasks time to start waiting, so the isDone check proves that get blocks
            // rather than racing ahead.
            Thread.sleep(100);
            assertFalse(first.isDone());
            assertTrue(future.V(null, "done"));
            assertEquals("done", first.get(5, TimeUnit.SECONDS));
            assertEquals("done", second.get(5, TimeUnit.SECONDS));
        } finally {
            // Interrupts any thread still waiting if an assertion fails first.
            pool.shutdownNow();
        }
        assertTrue(future.isDone());
        assertEquals("done", future.get());
    }

    @Test
    public void getWithTimeoutGivesUpAndStoredExceptionWins() throws Exception {
        acknowledge<String> pending = new acknowledge<>();
        try {
            // The future is never completed, so the 50 ms bound must end in a TimeoutException.
            pending.get(50, TimeUnit.MILLISECONDS);
            fail("no timeout");
        } catch (TimeoutException expected) {
        }
        IOException failure = new IOException("broken");
        acknowledge<String> failed = new acknowledge<>();
        // Both an exception and a result are passed; get must rethrow that very exception as the
        // cause.
        failed.V(failure, "ignored");
        try {
            failed.get();
            fail("no exception");
        } catch (ExecutionException e) {
            assertSame(failure, e.getCause());
        }
        // a completion without result or exception
        acknowledge<String> empty = new acknowledge<>();
        // Completion with nothing stored: get returns null instead of blocking.
        assertTrue(empty.bx());
        assertNull(empty.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void cancelStopsCompletionReachesTheParentAndFailsGet() throws Exception {
        acknowledge<String> parent = new acknowledge<>();
        // The test expects that cancelling the child also cancels the parent it was chained to.
        acknowledge<String> child = new acknowledge<String>().I(parent);
        Calls<String> callback = new Calls<>();
        child.Code(callback);
        assertTrue(child.cancel(true));
        assertTrue(parent.isCancelled());
        assertTrue(child.isCancelled());
        // Once the future is cancelled, a late completion is refused and reports false.
        assertFalse(child.V(null, "late"));
        assertEquals(1, callback.calls.size());
        // The cancellation reaches the callback once, as a CancellationException in the exception
        // slot.
        assertTrue(callback.calls.get(0) instanceof CancellationException);
        try {
            // get wraps the cancellation in an ExecutionException rather than throwing it bare.
            child.get();
            fail("no exception");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof CancellationException);
        }
        // a second cancel still answers true
        assertTrue(child.cancel());
    }

    @Test
    public void completedFutureCannotBeCancelledNorReachedByItsParent() throws Exception {
        acknowledge<String> parent = new acknowledge<>();
        acknowledge<String> child = new acknowledge<String>();
        // The cast picks the overload that takes a This, so the parent is chained instead of a
        // callback being set.
        child.Code((This) parent);
        child.V(null, "kept");
        // The child has already completed, so cancel fails and does not spread to the parent.
        assertFalse(child.cancel());
        assertFalse(parent.isCancelled());
        parent.cancel();
        // completion dropped the parent link
        assertFalse(child.isCancelled());
        assertEquals("kept", child.get());
    }

    @Test
    public void callbackFiresOnceAndAtOnceWhenSetLate() {
        acknowledge<String> future = new acknowledge<>();
        Calls<String> early = new Calls<>();
        future.Code(early);
        assertTrue(early.calls.isEmpty());
        future.V(null, "one");
        assertEquals(1, early.calls.size());
        Calls<String> late = new Calls<>();
        // This callback is set after completion, so it fires at once with the stored result, and
        // the early callback is not called again.
        future.Code(late);
        assertEquals(1, late.calls.size());
        assertEquals("one", late.calls.get(0));
        assertEquals(1, early.calls.size());

        // V also takes a plain callback, one that cannot be chained
        acknowledge<String> other = new acknowledge<>();
        // Returns the very callback passed in, keeping its type as Calls.
        Calls<String> plain = other.V(new Calls<String>());
        other.V(null, "two");
        assertEquals("two", plain.calls.get(0));
    }

    @Test
    public void chainTransformsTheResultAndFailsOnFailure() throws Exception {
        acknowledge<Integer> source = new acknowledge<>();
        // The cast selects the interface's generic V, which returns the mine passed in. B gets the
        // source's result, so 21 becomes "=42".
        mine<String, Integer> doubled = ((of<Integer>) source).V(new mine<String, Integer>() {
            @Override
            protected void B(Integer result) {
                V(null, "=" + result * 2);
            }
        });
        source.V(null, 21);
        assertEquals("=42", doubled.get());

        // B's own failure fails the chained future
        acknowledge<Integer> broken = new acknowledge<>();
        final IOException thrown = new IOException("B failed");
        mine<String, Integer> failing = ((of<Integer>) broken).V(new mine<String, Integer>() {
            @Override
            protected void B(Integer result) throws Exception {
                // A throw from B must fail the chained future with that same exception.
                throw thrown;
            }
        });
        broken.V(null, 1);
        try {
            failing.get();
            fail("no exception");
        } catch (ExecutionException e) {
            assertSame(thrown, e.getCause());
        }

        // the source's failure passes down the chain
        acknowledge<Integer> failed = new acknowledge<>();
        IOException cause = new IOException("source failed");
        mine<String, Integer> passed = ((of<Integer>) failed).V(new mine<String, Integer>() {
            @Override
            protected void B(Integer result) {
                // B must not run when the source fails; the source's exception reaches get
                // unchanged.
                fail("B runs only on success");
            }
        });
        failed.V(cause, null);
        try {
            passed.get();
            fail("no exception");
        } catch (ExecutionException e) {
            assertSame(cause, e.getCause());
        }
    }

    @Test
    public void cancellingAChainedFutureCancelsItsSource() {
        acknowledge<Integer> source = new acknowledge<>();
        mine<String, Integer> chained = ((of<Integer>) source).V(new mine<String, Integer>() {
            @Override
            protected void B(Integer result) {
                V(null, String.valueOf(result));
            }
        });
        // Cancelling the end of the chain cancels its source, which then refuses completion.
        assertTrue(chained.cancel());
        assertTrue(source.isCancelled());
        assertFalse(source.V(null, 3));
    }
}
