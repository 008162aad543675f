/*
 * Bundles one tile download: its URL, tile, completion counter and cache path.
 */
package unnamed;

/**
 * 一次瓦片下载请求: 地址、瓦片、完成计数器和缓存目录
 */
public final class TileRequest {
	public String url;
	public TileRequest2 request;
	public CompletionCounter completion;
	public String path;

	public TileRequest(String url, TileRequest2 request, CompletionCounter completion, String path) {
		this.url = url;
		this.request = request;
		this.completion = completion;
		this.path = path;
	}
}
