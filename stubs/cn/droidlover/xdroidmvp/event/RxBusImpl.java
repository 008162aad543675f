/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), which no registry serves: only what the app calls. */
package cn.droidlover.xdroidmvp.event;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** An event bus on an RxJava subject: each post reaches the subscribers of the event's class. */
public class RxBusImpl implements IBus {
    private final Subject<Object, Object> bus = new SerializedSubject<Object, Object>(PublishSubject.create());

    @Override
    public void post(IEvent event) {
        bus.onNext(event);
    }

    public <T extends IEvent> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
