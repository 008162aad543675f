/*
 * Holds the current cell's id and area code, read from the telephony service. It also holds a
 * longitude/latitude pair that CellLocateThread fills in.
 */
package unnamed;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

/**
 * 基站信息: 当前小区号、区域码, 以及 CellLocateThread 查得的经纬度
 */
public final class CellInfoHelper {
	/**
	 * CellLocateThread reads context and writes lonLat, so both stay public.
	 */
	public Context context;
	public TelephonyManager telephonyManager;
	public PhoneStateListener phoneStateListener = new PhoneStateListener();
	/**
	 * Both stay 0 until a load method finds a location of the matching type; later mismatches keep
	 * the previous values.
	 */
	public int cellId = 0;
	public int areaCode = 0;
	/**
	 * Index 0 holds longitude and index 1 latitude, both 0 until a fix is written.
	 */
	public double[] lonLat = new double[2];

	public CellInfoHelper(Context context) {
		this.context = context;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * GSM/WCDMA: 小区号 cid, 区域码 lac
	 */
	public void loadGsmCellInfo(String networkOperator) {
		CellLocation location = cellLocation();
		if (location instanceof GsmCellLocation) {
			// For GSM the cell id and location area code are taken as-is from the platform's
			// GsmCellLocation.
			cellId = ((GsmCellLocation) location).getCid();
			areaCode = ((GsmCellLocation) location).getLac();
		}
	}

	/**
	 * CDMA: 基站号, 网络号作区域码
	 */
	public void loadCdmaCellInfo(String networkOperator) {
		CellLocation location = cellLocation();
		if (location instanceof CdmaCellLocation) {
			// For CDMA the base station id is stored as the cell id, and the network id stands in
			// as the area code.
			cellId = ((CdmaCellLocation) location).getBaseStationId();
			areaCode = ((CdmaCellLocation) location).getNetworkId();
		}
	}

	/**
	 * Returns null when the location permission is missing, because the SecurityException is
	 * caught. Null then fails both instanceof checks, so nothing is overwritten.
	 */
	private CellLocation cellLocation() {
		try {
			return telephonyManager.getCellLocation();
		} catch (SecurityException e) {
			return null;
		}
	}
}
