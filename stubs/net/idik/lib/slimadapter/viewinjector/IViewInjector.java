/* Stand-in for SlimAdapter (net.idik.lib.slimadapter), which no registry serves: only what the app calls. */
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

/** Sets the children of one row. */
public interface IViewInjector {
    <T extends View> T findViewById(int id);

    IViewInjector text(int id, CharSequence text);

    IViewInjector image(int id, int res);

    IViewInjector clicked(int id, View.OnClickListener listener);
}
