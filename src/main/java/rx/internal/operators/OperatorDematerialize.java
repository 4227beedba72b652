package rx.internal.operators;

import rx.Notification;
import rx.Observable;
import rx.Subscriber;

/**
 * Converts the Notification objects from a source Observable into emitted items, errors and
 * completion events.
 * <dl>
 * <dt><b>Scheduler:</b></dt>
 * <dd>The {@code dematerialize} operator does not operate by default on a particular {@code Scheduler}.</dd>
 * </dl>
 * @param <T> the value type
 */
public final class OperatorDematerialize<T> implements Observable.Operator<T, Notification<T>> {
    
    /** Lazy initialization via inner-class holder. */
    private static final class Holder {
        /** A singleton instance. */
        static final OperatorDematerialize<Object> INSTANCE = new OperatorDematerialize<Object>();
    }

    /**
     * @return a singleton instance of this stateless operator.
     */
    @SuppressWarnings({ "unchecked" })
    public static OperatorDematerialize instance() {
        // One instance serves every element type because the operator keeps no state of its own.
        return Holder.INSTANCE;
    }

    OperatorDematerialize() { }
    
    @Override
    public Subscriber<? super Notification<T>> call(final Subscriber<? super T> child) {
        // Passing child links this subscriber to the child's subscription, so unsubscribing the
        // child also stops this one.
        return new Subscriber<Notification<T>>(child) {
            
            // Makes the child receive at most one terminal event; later notifications are dropped.
            boolean terminated;
            
            @Override
            public void onNext(Notification<T> t) {
                switch (t.getKind()) {
                case OnNext:
                    // Values arriving after an error or completion are not forwarded.
                    if (!terminated) {
                        child.onNext(t.getValue());
                    }
                    break;
                case OnError:
                    // In-stream error and completion notifications go through this subscriber's
                    // own onError and onCompleted. That way they share the terminated guard with
                    // the upstream terminal events.
                    onError(t.getThrowable());
                    break;
                case OnCompleted:
                    onCompleted();
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!terminated) {
                    terminated = true;
                    child.onError(e);
                }
            }

            @Override
            public void onCompleted() {
                if (!terminated) {
                    terminated = true;
                    child.onCompleted();
                }
            }
            
        };
    }
    


}
