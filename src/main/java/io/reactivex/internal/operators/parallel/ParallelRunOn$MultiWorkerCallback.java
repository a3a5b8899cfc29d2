package io.reactivex.internal.operators.parallel;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport$WorkerCallback;

import org.reactivestreams.Subscriber;

/**
 * Passes each scheduler worker on to the outer ParallelRunOn, which builds subscriber i on that
 * worker. The two arrays are shared across every callback, and each call fills in its own index.
 */
public final class ParallelRunOn$MultiWorkerCallback implements SchedulerMultiWorkerSupport$WorkerCallback {

    final ParallelRunOn outer;
    final Subscriber[] subscribers;
    final Subscriber[] parents;

    public ParallelRunOn$MultiWorkerCallback(ParallelRunOn outer, Subscriber[] subscribers,
            Subscriber[] parents) {
        this.outer = outer;
        this.subscribers = subscribers;
        this.parents = parents;
    }
    @Override
    public void onWorker(int i, Scheduler.Worker w) {
        // The index i picks the rail slot in both arrays that createSubscriber works on.
        outer.createSubscriber(i, subscribers, parents, w);
    }
}
