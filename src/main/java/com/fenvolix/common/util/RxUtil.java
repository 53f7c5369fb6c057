package com.fenvolix.common.util;

import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.HttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Transformers for requests: the thread switch (work on io, results on the main thread), the stop
 * at destroy (lifeSubject of BaseActivity/BaseFragment), and the unwrap of the HttpResult
 * envelope: status "1" gives its data, any other status an error carrying msg.
 * The unwrapping ones have a raw return type so that callers may name the data type or the
 * envelope type.
 */
public class RxUtil {

    /** Lifecycle events sent on lifeSubject. */
    public enum LifeEvent {
        CREATE, DESTROY
    }

    /** Thread switch, stop at destroy, unwrap. */
    public static <T> ObservableTransformer io_main(BehaviorSubject<LifeEvent> lifeSubject) {
        // Order matters: unwrap runs after observeOn, so the map and any ServerException it throws
        // reach the subscriber on the main thread.
        return upstream -> unwrap(bindLife(threads(upstream), lifeSubject));
    }

    /** Thread switch and unwrap, for callers without a lifecycle (adapters, dialogs). */
    public static <T> ObservableTransformer io_mainWithoutLife() {
        return upstream -> unwrap(threads(upstream));
    }

    /** Stop at destroy and unwrap, on the caller's threads. */
    public static <T> ObservableTransformer noIoMain(BehaviorSubject<LifeEvent> lifeSubject) {
        return upstream -> unwrap(bindLife(upstream, lifeSubject));
    }

    /** Thread switch only: items pass unchanged. */
    public static <T> ObservableTransformer<T, T> io_main_nolife() {
        return RxUtil::threads;
    }

    /** Thread switch and stop at destroy: items (envelopes too) pass unchanged. */
    public static <T> ObservableTransformer<T, T> bindLifeNoMap(BehaviorSubject<LifeEvent> lifeSubject) {
        return upstream -> bindLife(threads(upstream), lifeSubject);
    }

    private static <T> Observable<T> threads(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> Observable<T> bindLife(Observable<T> upstream, BehaviorSubject<LifeEvent> lifeSubject) {
        // lifeSubject is a BehaviorSubject and replays its latest event, so subscribing after
        // DESTROY ends the stream at once with no item. CREATE never stops it.
        return upstream.takeUntil(lifeSubject.filter(event -> event == LifeEvent.DESTROY));
    }

    /**
     * An envelope with status "1" becomes its data (the envelope itself when data is null, as
     * RxJava allows no null item); another status becomes a ServerException with msg. Items that
     * are not envelopes pass unchanged.
     */
    private static Observable<Object> unwrap(Observable<?> upstream) {
        return upstream.map(item -> {
            if (!(item instanceof HttpResult))
                return item;
            HttpResult<?> result = (HttpResult<?>) item;
            // A null status also fails, since "1".equals(null) is false.
            if (!"1".equals(result.getStatus()))
                throw new ExceptionHandle.ServerException(result.getMsg());
            // Callers that name the data type get the HttpResult object itself when data is null.
            return result.getData() == null ? result : result.getData();
        });
    }
}
