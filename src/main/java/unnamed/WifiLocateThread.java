/*
 * Fills the WifiHelper's lonLat with the network provider's last fix, using the same lookup as
 * CellLocateThread.
 */
package unnamed;

/**
 * Wi-Fi 定位线程: 由系统的网络定位(基站/Wi-Fi)取得热点所在的经纬度
 */
public final class WifiLocateThread extends Thread {
	private WifiHelper helper;

	public WifiLocateThread(WifiHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		CellLocateThread.locate(helper.context, helper.lonLat);
	}
}
