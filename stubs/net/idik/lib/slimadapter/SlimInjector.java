/* Stand-in for SlimAdapter (net.idik.lib.slimadapter), which no registry serves: only what the app calls. */
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/** Binds one item of type T into its row. */
public interface SlimInjector<T> {
    void onInject(T data, IViewInjector injector);
}
