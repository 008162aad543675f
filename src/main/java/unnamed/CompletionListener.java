package unnamed;

/**
 * 一批任务全部结束时由 CompletionCounter 回调
 */
public interface CompletionListener {
	void onComplete();
}
