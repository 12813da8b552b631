package com.IGAWorks.AdPOPcorn.cores.tracer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.IGAWorks.AdPOPcorn.cores.AdPOPcornParameter;
import com.IGAWorks.AdPOPcorn.cores.common.APConfiguration;
import com.IGAWorks.AdPOPcorn.cores.popicon.APBase64;
import com.IGAWorks.AdPOPcorn.interfaces.IAdPOPcornTracer;
import com.IGAWorks.AdPOPcorn.interfaces.IAdPOPcornTracerListener;
import com.oddm.android.utils.OddmUserToken;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * @Description : AdPOPcorn Tracer Service Call Class.
 */
public class AdPOPcornTracer implements IAdPOPcornTracer, IAdPOPcornTracerListener {
	private static final String ADPOPCORNHTTP_TAG = "ADPOPCORNHTTP_TAG";

	/** 의존성 클래스 */
	private static ATLogger adv_Log = new ATLogger();
	/**
	 * These helpers are static and shared by every tracer instance.
	 */
	private static ATGetPUID adv_getPUID = new ATGetPUID();
	private static ATParameter param = new ATParameter();
	/**
	 * AdPOPcorn 활성화 서비스 Request URL
	 */
	private static final String CALL_AP_SERVICE_URL = "https://live.adbrix.igaworks.com/AdPOPcorn/2/Api/Mobile/mobileservice.svc/AdPOPcornTracerEncode?querystring=";
	/** 서버로 부터 정상적인 정보를 받았을 경우 Success */
	static final int GET_SUCCESS_DES = 1;
	/** 서버 접속 시 오류 일경우. OR The Response Content is not Success */
	static final int GET_ERROR_DES = 0;
	private static Context context;

	IAdPOPcornTracerListener eventCallback = null;

	private AdPOPcornParameter parameter = new AdPOPcornParameter();

	/**
	 * Instantiates a new tracer.
	 * 
	 * @param appkey
	 *            the app key
	 * @param context
	 *            the context
	 */
	public AdPOPcornTracer(String appkey, Context context) {
		// Both the context and the app key are stored statically, so the most recently constructed
		// tracer's values are used by all instances.
		this.context = context;
		param.setAppkey(appkey);
	}

	/**
	 * @Method : ParsingActivateJSON
	 * @Description : AdPOPcorn 활성화 정보 JSON Parsing
	 * @param (JSon
	 *            Format)
	 */
	private ATParserModel ParsingActivateJSON(String responseString) throws Exception, JSONException {
		ATParserModel activity_Json = new ATParserModel(responseString);
		activity_Json.AnalyzeActivateResponse();
		return activity_Json;
	}

	/**
	 * @Method : callbackActivateAdPOPcorn
	 * @Description : AdPOPcorn Tracer 서버의 응답
	 * @param
	 */
	private void callbackActivateAdPOPcorn(String httpResponse) {
		try {
			ToastLog("activate AdPOPCorn Serivce");
			ATParserModel parseResult = null;
			String result = null;
			String resultCode = null;
			parseResult = ParsingActivateJSON(httpResponse);
			result = new Boolean(parseResult.GetActivateResponseResult()).toString();
			resultCode = new Integer(parseResult.GetActivateResponseResultCode()).toString();

			/** AdPOPcorn Tracer Service Call Result Return */
			TracerConnectResult(parseResult.GetActivateResponseResult(), parseResult.GetActivateResponseMessage(),
					parseResult.GetActivateResponseResultCode());

			ToastLog("RESULT : " + result);
			ToastLog("RESULT CODE : " + resultCode);
			ToastLog("MESSAGE : " + parseResult.GetActivateResponseMessage());

		} catch (Exception e) {
			ToastLog("deactivate AdPOPcorn Service");
			e.printStackTrace();
			// This trace is taken here, so it points at this method and not at where e was thrown.
			StackTraceElement[] Trace = new Throwable().getStackTrace();
			adv_Log.Logging(ADPOPCORNHTTP_TAG, Trace, e.getMessage(), GET_ERROR_DES);

		}
	}

	/**
	 * @Method : connect
	 * @Description : AdpopCorn을 시작한다.,
	 */
	@Override
	public void connect() {

		ToastLog("call adPopcorn service");

		// The PUID may be null. The URL is still formatted, with the text "null", but the check
		// below stops the request from being sent.
		String puid = adv_getPUID.getPUID(context);
		String vendor = param.getVendor();
		String pudid = OddmUserToken.getInstance(context).getUserToken();
		String url = null;
		String urlFormat = null;
		String appkey =null;
		
		if(param.getAppKey()==null)
			appkey = String.valueOf(parameter.getMc()).replace("N", "");
		else
			appkey = param.getAppKey();
		
		// Every "N" is removed from the key. For example, "N12N3" becomes "123".
		appkey = appkey.replace("N", "");
		
		urlFormat = "puid=%s&appKey=%s&vendor=%s&pudid=%s";

		url = 		String.format(urlFormat, puid,appkey,vendor,pudid);
		
		// the encoded request URL; the plain query string is what gets logged
		urlFormat = CALL_AP_SERVICE_URL+APBase64.encodeString(url);
		
		Log.d("ADPOPCORN TRACER URL : ", url);
		ToastLog("TRACER CONNECT URL : " + url);

		try {
			if (puid == null)
				throw new Exception("PUID Error");

			// This checks the stored key, not the local appkey, so a null stored key stops the
			// request even when the fallback filled appkey.
			if (param.getAppKey() == null)
				throw new Exception("APP KEY Error");

			/**
			 * @Try : AdPOPcorn Tracer Service를 호출하기 위한 HTTP Connection (Thread
			 *      Connection)
			 */
			HttpThread thread;
			// The request type is only carried into arg1 of an error message. As a daemon, the
			// thread does not keep the process alive.
			thread = new HttpThread(urlFormat, GET_SUCCESS_DES);
			thread.setDaemon(true);
			thread.start();

		} catch (Exception e) {
			ToastLog("ERROR : CONNECTION URL");
			e.printStackTrace();

			StackTraceElement[] Trace = new Throwable().getStackTrace();
			adv_Log.Logging(ADPOPCORNHTTP_TAG, Trace, e.getMessage(), GET_ERROR_DES);

		}
	}

	private String calcHmac(String sharedkey, String data) throws Exception {
		// String.getBytes uses the platform default charset, so non-ASCII keys or data can hash
		// differently across devices.
		SecretKeySpec sk = new SecretKeySpec(sharedkey.getBytes(), "HmacMD5");

		Mac mac = javax.crypto.Mac.getInstance("HmacMD5");

		mac.init(sk);

		byte[] result = mac.doFinal(data.getBytes());

		String resultStr = byteToString(result);

		Log.e("TestHmacMD5", resultStr);

		return resultStr;

	}

	private String byteToString(byte[] b) {

		StringBuffer s = new StringBuffer();

		for (int i = 0; i < b.length; i++) {

			int d = b[i];

			// Java bytes are signed, and adding 256 maps -1 to 255 ("ff").
			d += (d < 0 ? 256 : 0);

			// Each byte is padded to two hex digits. For example, 10 becomes "0a".
			if (d < 16)
				s.append("0");

			s.append(Integer.toString(d, 16));

		}

		return s.toString();

	}

	/**
	 * @Method : setLog
	 * @Description : AdPOPcorn의 수행 로그를 출력하는것을 설정한다.
	 * @param boolean
	 *            isLog - true : 로그 출력 / false : 로그 미출력
	 */
	@Override
	public void setLog(boolean isLog) {
		if (isLog)
			ATLogger.EnableToastLog();
		else
			ATLogger.DisableToastLog();
	}

	/***********************************************************************************************
	 * AdpopCorn Tracer내부 Log Toast
	 ***********************************************************************************************/

	/**
	 * @Method : ToastLog
	 * @Description : 화면에 로그를 표시한다.(개발용)
	 * @return void
	 */
	private void ToastLog(String message) {
		ATLogger.ToastLog(message, context);
	}

	/***********************************************************************************************
	 * AdPOPcorn Tracer Service Call Result Event
	 ***********************************************************************************************/

	@Override
	public void TracerConnectResult(boolean isAlive, String message, int resultCode) {
		// With no listener set, the result is dropped.
		if (eventCallback != null) {
			eventCallback.TracerConnectResult(isAlive, message, resultCode);
		}

	}

	/** Sets the listener that receives the tracer result */
	@Override
	public void setEventListener(IAdPOPcornTracerListener callback) {
		eventCallback = callback;
	}

	/***********************************************************************************************
	 * HTTP Comminucate Class
	 ***********************************************************************************************/

	/**
	 * @Description : Handler receiving the HTTP thread result
	 */
	Handler threadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_SUCCESS_DES:
				ToastLog("connection success " + msg);

				// If parsing fails, the error is logged there and the listener is not called.
				callbackActivateAdPOPcorn((String) msg.obj);
				break;
			case GET_ERROR_DES:
				ToastLog("connection error");
				// requestType arrives here but is not used.
				requestErrorHandler((Exception) msg.obj, msg.arg1);
				break;
			}
		}
	};

	/**
	 * @Method : requestErrorHandler
	 * @Description : HTTP 연결간 예외처리 프로시져 (Exception)
	 * @return void
	 */
	private void requestErrorHandler(Exception exception, int requestType) {
		StackTraceElement[] Trace = new Throwable().getStackTrace();
		adv_Log.Logging(ADPOPCORNHTTP_TAG, Trace, exception.toString(), GET_ERROR_DES);
		TracerConnectResult(false, exception.toString(), GET_ERROR_DES);
	}

	/**
	 * @Description : Thread using JSON HTTP CONNECTION
	 */
	class HttpThread extends Thread {
		private String url = "";
		private int requestType = GET_SUCCESS_DES;

		public HttpThread(String url_, int requestType) {
			this.url = url_;
			this.requestType = requestType;
		}

		public void run() {
			/** httpClient 생성 */
			HttpClient httpClient = new DefaultHttpClient();
			try {
				/** 연결할 Request URL의 연결등록 하고 연결시 Method 설정 */
				HttpGet httpGet = new HttpGet(this.url);
				/** Request time out setting */
				HttpParams params = httpClient.getParams();
				// The limit applies to connecting and to waiting on data alike. A timeout ends in
				// the error branch.
				HttpConnectionParams.setConnectionTimeout(params, APConfiguration.Http.TimeOut);
				HttpConnectionParams.setSoTimeout(params, APConfiguration.Http.TimeOut);

				/**
				 * @method : httpClient.execute(httpGet) @Description : HTTP
				 *         Connection
				 */
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = null;
				httpEntity = httpResponse.getEntity();

				/**
				 * @method : EntityUtils.toString(httpEntity) @Description :
				 *         Connection Response data 반환
				 */
				String httpResponseString = EntityUtils.toString(httpEntity);

				// Results go back through the handler, so parsing and listener calls never run on
				// this worker thread.
				Message message = new Message();
				message.what = GET_SUCCESS_DES;
				message.obj = httpResponseString;
				threadHandler.sendMessage(message);

			} catch (Exception e) {
				Message message = new Message();
				message.what = GET_ERROR_DES;
				message.arg1 = requestType;
				message.obj = e;
				threadHandler.sendMessage(message);
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

		}
	}
}
