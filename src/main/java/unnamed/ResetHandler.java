/*
 * Completion callback that moves the view from state 5 to panning state 4, then always notifies
 * the view of its state.
 */
package unnamed;

import com.jalnorex.zmap.b.d.view.TileMapView;

public final class ResetHandler implements CompletionListener {
    private TileMapView state;

    public ResetHandler(TileMapView view) { state = view; }

    @Override
    public final void onComplete() {
        if (TileMapView.getState(state) == 5) {
            TileMapView.setPanningState(state, 4);
        }
        TileMapView.notifyState(state);
    }
}
