/*
 * Cancel button handler for the offline download progress dialog. It stops the downloader's thread
 * pool, dropping queued downloads and interrupting running ones, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 取消下载
 */
final class CancelDownloadListener implements DialogInterface.OnClickListener{
	private TileDownloader downloader;
	
	CancelDownloadListener(TileDownloader downloader){
		this.downloader = downloader;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 立即停止线程池中的所有线程
		this.downloader.executor.shutdownNow();
		// 取消提示框
		this.downloader.progressDialog.dismiss();
	}
}
