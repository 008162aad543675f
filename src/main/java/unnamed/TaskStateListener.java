/*
 * When the task completes, marks the tile view stopped with code 4 if its load state is 5. It then
 * persists the view's current state in either case.
 */
package unnamed;

import com.jalnorex.zmap.map.wms.TileView;

public final class TaskStateListener implements CompletionListener {
	private TileView controller;

	public TaskStateListener(TileView tileView) {
		this.controller = tileView;
	}

	@Override
	public final void onComplete() {
		if (TileView.getLoadState(this.controller) == 5) {
			TileView.markStopped(this.controller, 4);
		}
		TileView.persistCurrentState(this.controller);
	}
}
