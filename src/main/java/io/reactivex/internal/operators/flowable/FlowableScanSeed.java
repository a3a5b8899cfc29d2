/*
 * Runs a scan operator that starts from a seed made for each subscriber. subscribeActual gets a
 * new seed from seedSupplier, then subscribes upstream with a ScanSeedSubscriber. That subscriber
 * is given the downstream subscriber, the accumulator, the seed and bufferSize().
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.EmptySubscription;

import java.util.concurrent.Callable;

import org.reactivestreams.Subscriber;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {

	final BiFunction<R, ? super T, R> accumulator;

	final Callable<R> seedSupplier;

	public FlowableScanSeed(Flowable<T> source, Callable<R> seedSupplier, BiFunction<R, ? super T, R> accumulator) {
		super(source);
		this.accumulator = accumulator;
		this.seedSupplier = seedSupplier;
	}

	@Override
	public void subscribeActual(Subscriber<? super R> t) {
		R r;
		try {
			// The supplier is called once per subscription, so separate subscribers get separate
			// seeds; a null seed is turned into an error.
			r = ObjectHelper.requireNonNull(seedSupplier.call(), "The seed supplied is null");
		}
		catch (Throwable e) {
			// Fatal errors are rethrown; any other failure is passed to the subscriber through an
			// empty subscription, and upstream is never subscribed.
			Exceptions.throwIfFatal(e);
			EmptySubscription.error(e, t);
			return;
		}

		source.subscribe(new FlowableScanSeed$ScanSeedSubscriber(t, accumulator, r, bufferSize()));
	}
}
