package com.IGAWorks.AdPOPcorn.cores.tracer;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description : AdPOPcorn PUID 값 생성
 */
public class ATGetPUID {
	private Context context;

	/**
	 * @Method : ToastLog
	 * @Description : 화면에 로그를 표시한다.(개발용)
	 * @return void
	 */
	private void ToastLog(String message) {
		ATLogger.ToastLog(message, context);
	}

	/**
	 * @Method : getPUID
	 * @Description : AdPOPcornPUID 생성
	 * @return String
	 */
	public String getPUID(Context context) {
		// The prefix shows the source: "M" plus the MD5 of the telephony device ID, or "W" plus
		// the MD5 of the Wi-Fi MAC when there is no device ID. The result is null when neither is
		// available.
		String adPOPcornPUID = null;
		// The field must be set first, because getAnotherPUID and ToastLog read it rather than
		// taking the context as an argument.
		this.context = context;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm.getDeviceId() == null) {
			String md5Mac = getAnotherPUID();
			if (md5Mac == null)
				return null;
			else {
				// PUID Md5
				Log.d("ADPOPCORN PUID", md5Mac);
				adPOPcornPUID = "W" + md5Mac;
			}
		} else {
			// PUID Md5
			Log.d("ADPOPCORN PUID", tm.getDeviceId());
			adPOPcornPUID = "M" + getMd5Value(tm.getDeviceId());
		}

		return adPOPcornPUID;
	}// getPUID()

	/**
	 * @Method : getAnotherPUID
	 * @Description :디바이스 ID를 가져오지 못할 경우 wifi mac addres를 가져온다. 즉 wifi mac address가 PUID.
	 * @return String : MD5 hash of the Mac address
	 */
	public String getAnotherPUID() {
		String macAddress = null;

		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wm.getConnectionInfo();

		// A null MAC makes this return null, and getPUID then returns null too.
		if (wifiInfo.getMacAddress() == null)
			macAddress = null;
		else {
			Log.d("ADPOPCORN PUID", wifiInfo.getMacAddress());
			macAddress = getMd5Value(wifiInfo.getMacAddress());
		}

		return macAddress;
	}// getAnotherPUID()

	/**
	 * @method : getMd5Value
	 * @Description :PUID를 Md5로 해시하여 가져온다. Convert PUID to MD5 Hash then get.
	 * @param String
	 *            전달인자로 넘어온 String을 MD5 Hash 한다.
	 * @return String MD5 Hash된 String값
	 */
	public String getMd5Value(String mac) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] messageDigest = md.digest(mac.getBytes());
			BigInteger number = new BigInteger(1, messageDigest);
			String md5Hex = number.toString(16);

			// BigInteger drops leading zeros, so the hex is left-padded to 32 characters. For
			// example, a digest that starts with byte 0x0a prints as 31 characters until it is
			// padded.
			while (md5Hex.length() < 32)
				md5Hex = "0" + md5Hex;
			return md5Hex;
		} catch (NoSuchAlgorithmException e) {
			ToastLog("Mac address md5 Error");
			e.printStackTrace();

			return null;
		}
	}

}
