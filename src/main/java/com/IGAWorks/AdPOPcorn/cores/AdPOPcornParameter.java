/*
 * Builds the query for an ad request from values that callers set beforehand, then Base64-encodes
 * it and puts a route prefix in front. Callers first store the media code, user number, PUID,
 * network, activity, hash key and free-form user filter pairs through the setters.
 * getBase64HttpUrl then reads all of these and adds device, locale and display details. It also
 * records the Context and vendor, and stores the ad-list URL as side effects. getMhowUdid reads
 * the Context that getBase64HttpUrl stores, so it works only after that method has set it.
 */
package com.IGAWorks.AdPOPcorn.cores;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;

import com.IGAWorks.AdPOPcorn.cores.common.APConfigHelper;
import com.IGAWorks.AdPOPcorn.cores.common.APConfiguration;
import com.IGAWorks.AdPOPcorn.cores.common.APLogger;
import com.IGAWorks.AdPOPcorn.cores.partners.Mhows_AES_Util;
import com.IGAWorks.AdPOPcorn.cores.popicon.APBase64;
import com.IGAWorks.AdPOPcorn.cores.tracer.ATParameter;
import com.IGAWorks.AdPOPcorn.interfaces.IAdPOPcornParameter;
import com.oddm.android.utils.OddmUserToken;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AdPOPcornParameter implements IAdPOPcornParameter {
	
	/**
	 * Null until getBase64HttpUrl stores its argument here; getMhowUdid depends on it.
	 */
	private Context context = null;
	public static final String ERROR = "ERROR";
	private String sdkVersion = "1.01.1a";
	private int reqseq = 0;
	private String mc = null;
	private String usn = null;
	private String puid = null;
	private String networkInfo = null;
	private String activity = null;
	private String getAdListUrl = null;
	private String secretKey = null;
	/**
	 * Stays empty until getBase64HttpUrl meets a filter key equal to "vendor" in any letter case.
	 */
	private String vendor = "";
	
	/**
	 * Query-parameter names used when getBase64HttpUrl assembles the request.
	 */
	private final String MC = "mc";
	private final String USN = "usn";
	private final String REQSEQ = "reqseq";
	private final String PUID = "puid";
	private final String PLATFORM_TYPE = "ptype";
	private final String HEIGHT = "height";
	private final String WIDTH = "width";
	private final String LANGUAGE = "language";
	private final String COUNTRY = "country";
	private final String NETWORK = "network";
	private final String ACTIVITY = "activity";
	private final String VERSION = "version";
	private final String MUDID = "mudid";
	private final String PUDID = "pudid";
	
	/**
	 * Gets the vendor as soon as setUserFilter is called, unlike the vendor field, which is set
	 * only when the URL is built.
	 */
	ATParameter param = new ATParameter();
	/**
	 * In a HashMap the order of the filter pairs in the query is not fixed. Putting an existing
	 * key again replaces its value.
	 */
	private Map<String, String> userFilter = new HashMap<String, String>();
	
	@Override
	public void setUserFilter(String key, String value) {
		this.userFilter.put(key, value);
		
		// The key must not be null, since equalsIgnoreCase is called on it.
		if (key.equalsIgnoreCase("vendor")) {
			param.setVendor(value);
		}
	}
	
	/**
	 * Returns the live map itself, so changes made by callers show up in the next built URL.
	 */
	public Map<String, String> getUserFilter() {
		return this.userFilter;
	}
	
	public String getPUID() {
		return this.puid;
	}
	
	public void setPUID(String udid) {
		this.puid = udid;
	}
	
	public void setNetworkInfo(String networkInfo) {
		this.networkInfo = networkInfo;
	}
	
	@Override
	public void setMc(String mc) {
		this.mc = mc;
	}
	
	public String getMc() {
		return mc;
	}
	
	@Override
	public void setUsn(String usn) {
		this.usn = usn;
	}
	
	public String getUsn() {
		return usn;
	}
	
	public void setReqSeq(int reqseq) {
		this.reqseq = reqseq;
	}
	
	public int getReqSeq() {
		return reqseq;
	}
	
	public void setActivity(String activity) {
		this.activity = activity;
	}
	
	/**
	 * Replacing null with "" makes the query read "activity=" rather than "activity=null".
	 */
	public String getActivity() {
		if (activity == null) {
			activity = "";
		}
		
		return activity;
	}
	
	/**
	 * getBase64HttpUrl passes its Base64-encoded query here, so this URL shares the same payload
	 * as the returned request URL.
	 */
	public void setGetAdListUrl(String url) {
		this.getAdListUrl = APConfiguration.Route.GetAdListURL + url;
	}
	
	public String getAdListUrl() {
		return this.getAdListUrl;
	}
	
	@Override
	public void setHashKey (String secretkey) {
		this.secretKey = secretkey;
	}
	
	public String getSecretKey() {
		return this.secretKey;
	}
	
	public String getVendor() {
		return vendor;
	}
	
	/**
	 * Reads the telephony device ID through the stored Context and returns it AES-encrypted, or ""
	 * if encryption throws.
	 */
	public String getMhowUdid() {
		TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = mTelephonyManager.getDeviceId();
		try {
			deviceId = Mhows_AES_Util.encrypt(deviceId);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("[ADPOPCORN]", "Mhow udid error");
			// The raw device ID is never sent in place of the encrypted one.
			deviceId = "";
		}
		return deviceId;
	}
	
	/**
	 * Returns ERROR when mc is empty and throws when PUID is empty; otherwise it returns the
	 * prefixed Base64 query.
	 */
	public String getBase64HttpUrl(Context context) {
		String HTTP_URL_Header = APConfiguration.Route.GetAdpopcornUrl;
		this.context = context;
		
		// if you want to add key/value paramter to request url,
		// I recommend you to add below.
		
		String httpUrl = "";
		Set<String> keys = userFilter.keySet();
		Iterator<String> i = keys.iterator();
		String _key = "";
		String _value = "";
        
        // Each pair becomes key=value& with the value URL-encoded. For example, {"vendor":"a b"}
        // gives "vendor=a+b&" and also sets vendor to "a b".
        while (i.hasNext() ){
            _key = i.next();
            _value = userFilter.get(_key);
            
            if (_key.equalsIgnoreCase("vendor")) {
            	vendor =_value;
            }
            httpUrl +=  _key + "=" + URLEncoder.encode(_value) + "&";
        }
        
		// This runs after the filter loop, so vendor is already updated even when ERROR is
		// returned.
		if (this.mc == null || this.mc.length() == 0) {
			return ERROR;
		}
		
		httpUrl += MC + "=" + this.mc;

		// An empty user number still writes "usn=", so the key is always present.
		if (usn == null || usn.length() == 0) {
			httpUrl += "&" + USN + "=" + "&";
		} else{
			httpUrl += "&" + USN + "=" + this.usn + "&";
		}

		// The usn branch ends with "&", so with usn "u" and reqseq 3 the query continues
		// "...mc=M&usn=u&reqseq=3".
		if (reqseq >= 0) {
			httpUrl += REQSEQ + "=" + this.reqseq;
		} else {
			httpUrl += "&" + REQSEQ + "=";
		}
		
		Locale currentLocale = Locale.getDefault();
		// Display and locale supply the height, width, language and country values added below.
		Display currentDisplay = APConfigHelper.GetDisplay(context);
		
		httpUrl += "&" + PLATFORM_TYPE + "=" + "android";
		httpUrl += "&" + HEIGHT + "=" + currentDisplay.getHeight();
		httpUrl += "&" + WIDTH + "=" + currentDisplay.getWidth();
		httpUrl += "&" + LANGUAGE + "=" + currentLocale.getLanguage();
		httpUrl += "&" + COUNTRY + "=" + currentLocale.getCountry();
		httpUrl += "&" + NETWORK + "=" + this.networkInfo;
		httpUrl += "&" + ACTIVITY + "=" + getActivity();
		httpUrl += "&" + VERSION + "=" + this.sdkVersion;
		// Becomes "mudid=" when encryption failed, because getMhowUdid then returns "".
		httpUrl += "&" + MUDID + "=" + URLEncoder.encode(getMhowUdid());
		httpUrl += "&"+ PUDID + "=" + OddmUserToken.getInstance(context).getUserToken();

		// PUID is checked only after the device and token calls above, so setPUID must be called
		// before this method.
		if (this.puid == null || this.puid.length() == 0) {
			throw new RuntimeException("PUID is null, please check your udid setter.");
		}
		
		httpUrl += "&" + PUID + "=" + puid;

		// set for log...
		APLogger.ToastLog(httpUrl, context);
		Log.d("[ADPOPCORN]", String.valueOf(this.getUsn()));
				
		// The whole query string is Base64-encoded once. That single result feeds both the ad-list
		// URL and the returned URL.
		httpUrl = APBase64.encodeString(httpUrl);
		String encodedString = "";
		
		Log.d("[ADPOPCORN]", "encoded String : " + encodedString);
		
		this.setGetAdListUrl(httpUrl);
		
		Log.d("[ADPOPCORN]", httpUrl);
		
		// Prefixes the encoded query with the route whose last parameter takes it as its value.
		httpUrl = HTTP_URL_Header + httpUrl;

		return httpUrl;
	}
}
