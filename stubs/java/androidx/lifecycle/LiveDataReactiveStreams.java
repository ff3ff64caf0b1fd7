package androidx.lifecycle;

import androidx.arch.core.executor.ArchTaskExecutor;
import java.util.concurrent.atomic.AtomicReference;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Stands in for androidx.lifecycle:lifecycle-reactivestreams, of which Maven Central serves only
 * 2.10.0 (Kotlin, pins the whole lifecycle family to [2.10.0]). Same Java API:
 * fromPublisher subscribes while the LiveData is active and cancels when it becomes inactive;
 * toPublisher observes the LiveData for the owner's lifecycle, on the main thread, and keeps only
 * the latest value while the subscriber has no demand.
 */
public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {}

    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    public static <T> Publisher<T> toPublisher(final LifecycleOwner lifecycle, final LiveData<T> liveData) {
        return new Publisher<T>() {
            @Override
            public void subscribe(Subscriber<? super T> subscriber) {
                subscriber.onSubscribe(new LiveDataSubscription<T>(subscriber, lifecycle, liveData));
            }
        };
    }

    /** Runs on the main thread only (every step is posted there), so it needs no locking. */
    private static final class LiveDataSubscription<T> implements Subscription, Observer<T> {
        private final Subscriber<? super T> subscriber;
        private final LifecycleOwner lifecycle;
        private final LiveData<T> liveData;
        private boolean canceled;
        private boolean observing;
        private long requested;
        private T latest;

        LiveDataSubscription(Subscriber<? super T> subscriber, LifecycleOwner lifecycle, LiveData<T> liveData) {
            this.subscriber = subscriber;
            this.lifecycle = lifecycle;
            this.liveData = liveData;
        }

        @Override
        public void onChanged(T t) {
            if (canceled) return;
            if (requested > 0) {
                latest = null;
                subscriber.onNext(t);
                if (requested != Long.MAX_VALUE) requested--;
            } else {
                latest = t;
            }
        }

        @Override
        public void request(final long n) {
            if (canceled) return;
            ArchTaskExecutor.getInstance().executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (canceled) return;
                    if (n <= 0) {
                        canceled = true;
                        if (observing) liveData.removeObserver(LiveDataSubscription.this);
                        latest = null;
                        subscriber.onError(new IllegalArgumentException("Non-positive request"));
                        return;
                    }
                    requested = requested + n >= requested ? requested + n : Long.MAX_VALUE;
                    if (!observing) {
                        observing = true;
                        liveData.observe(lifecycle, LiveDataSubscription.this);
                    } else if (latest != null) {
                        onChanged(latest);
                    }
                }
            });
        }

        @Override
        public void cancel() {
            if (canceled) return;
            canceled = true;
            ArchTaskExecutor.getInstance().executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (observing) {
                        liveData.removeObserver(LiveDataSubscription.this);
                        observing = false;
                    }
                    latest = null;
                }
            });
        }
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private final AtomicReference<Sub> current = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            super.onActive();
            Sub s = new Sub();
            current.set(s);
            publisher.subscribe(s);
        }

        @Override
        protected void onInactive() {
            super.onInactive();
            Sub s = current.getAndSet(null);
            if (s != null) s.cancel();
        }

        private final class Sub extends AtomicReference<Subscription> implements Subscriber<T> {
            @Override
            public void onSubscribe(Subscription s) {
                if (compareAndSet(null, s)) s.request(Long.MAX_VALUE);
                else s.cancel();
            }

            @Override
            public void onNext(T item) {
                postValue(item);
            }

            @Override
            public void onError(final Throwable ex) {
                current.compareAndSet(this, null);
                throw new RuntimeException("LiveData does not handle errors; handle them upstream", ex);
            }

            @Override
            public void onComplete() {
                current.compareAndSet(this, null);
            }

            void cancel() {
                Subscription s = get();
                if (s != null) s.cancel();
            }
        }
    }
}
