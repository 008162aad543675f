/* Stand-in for XDroidMvp (cn.droidlover.xdroidmvp), which no registry serves: only what the app calls. */
package cn.droidlover.xdroidmvp.event;

public interface IBus {
    void post(IEvent event);

    interface IEvent {
        int getTag();
    }
}
