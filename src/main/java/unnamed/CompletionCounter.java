/*
 * Counts finished tasks and calls the listener when the arrivals reach target exactly. Set target
 * and listener before any task finishes.
 */
package unnamed;

public final class CompletionCounter {

	public int target = 0;
	private int arrived = 0;
	public CompletionListener listener;
	
	public void arrive() {
		arrived++;
		// 所有任务都结束了，可以触发后续操作
		if(arrived== target && listener != null){			
			listener.onComplete();
		}
	}
}
