/*
 * Hosts the cocos2d-x GL view and connects the native game libraries to Android dialogs, intents,
 * HTTP downloads, ads and a private save file. onCreate sets the static ms_inst and ms_handler
 * that every static entry point here depends on. Static calls that need UI post a message to
 * ms_handler, which builds the dialog on the thread that created it. Downloaded text is unpacked
 * from byte pairs before it is passed to native code. Save data goes to save.cfg as big-endian
 * ints followed by length-prefixed score bytes.
 */
package com.lanroto.logicsquare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sktelecom.tad.AdFullScreenBannerManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class logicsquare extends Cocos2dxActivity{
	/**
	 * Set in onCreate; every static method below dereferences it, so none may run before the
	 * activity is created.
	 */
	public static logicsquare ms_inst = null;
	
	private Cocos2dxGLSurfaceView mGLView;
	
    static {
        // Runs once when the class initializes, before any native method declared below can be
        // called.
        System.loadLibrary("cocos2d");
        System.loadLibrary("cocosdenshion");
        System.loadLibrary("game_logic");
        System.loadLibrary("game");
    }

    public Cocos2dxGLSurfaceView getGLView() {
        return mGLView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_demo);

        ms_inst = this;
        // Created here and cleared in onDestroy; onResume, onActivityResult and the ad helpers
        // below reach AdManager through this instance.
        AdManager.ms_inst = new AdManager();

        String packageName = getApplication().getPackageName();
        super.setPackageName(packageName);

        mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);
        mGLView.setTextField((EditText) findViewById(R.id.textField));
        
    	// Built in onCreate, so it is bound to the UI thread's looper and dialogs created in
    	// handleMessage run there, whatever thread posted the message. The field is static so the
    	// static entry points can post to it.
    	ms_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every sender puts a StoreMessage in obj; the auto-save case reads only its
                // message and the quit case ignores it.
                switch (msg.what) {
                case HANDLER_OPEN_STORE:
                	openStore(((StoreMessage)msg.obj).url,
                			((StoreMessage)msg.obj).message,
                			((StoreMessage)msg.obj).title);
                    break;
                case HANDLER_AUTO_SAVE:
                	askAutoSave(((StoreMessage)msg.obj).message);
                	break;
                case HANDLER_ASK_QUIT:
                	askQuit();
                	break;
                default:
                    break;
                }
            }
		};
    }
    
    @Override
    public void onDestroy() {
        AdManager.ms_inst = null;
        super.onDestroy();
    }
    
    @Override
    protected void onActivityResult(int p_requestCode, int p_resultCode, Intent p_data){
    		// Only the full-screen ad's result is handled. A cancelled result or null data sends
    		// nothing; otherwise action "BAnnerShowed" maps to the close message, and any other
    		// action, including null, keeps the failure message.
    		if(p_requestCode == AdFullScreenBannerManager.T_AD_REQUEST_CODE){
    			Log.d("CPM_TAD", "AdFullScreenBannerManager.T_AD_REQUEST_CODE");
    			if(p_resultCode == RESULT_CANCELED){
    				Log.d("CPM_TAD", "android.app.Activity.RESULT_CANCELED");
    			}else{
    				Log.d("CPM_TAD", "Not RESULT_CANCELED:" + p_resultCode);
    				if(p_data != null ){
    					String action = p_data.getAction();
    					Log.d("CPM_TAD", action);
    					int msgId = AdManager.HANDLER_CPM_TAD_FAILED;
    					if( "BAnnerShowed".equals(action)){
    						msgId = AdManager.HANDLER_CPM_TAD_CLOSE;
    					}

    					Message msg = new Message();
    					msg.what = msgId;
    					AdManager.ms_inst.ms_handler.sendMessage(msg);
    				}
    			}
    		}
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Native code pauses before the GL view does, while onResume restores them in reverse
        // order.
        OnPause();
        mGLView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
        OnResume();
        AdManager.ms_inst.OnResume();
    }

    public native int OnPause();
    public native int OnResume();
    public native int PuzzleDownloaded(String data);
    public native int ServerConfigDownloaded(String data);
    public native int SetCountryCode(String countryCode);
    public native int OpenedStore();
    public native void PlayAutoSave();
    public native String GetStringBagString(String key);
    public native int GetBackADCount();
    public native int GetBackADPriority(int index);
    public native int GetBackADID(int index);
    public native int GetFrontADCount();
    public native int GetFrontADPriority(int index);
    public native int GetFrontADID(int index);
    public native int GetCurDate();
    public native int GetMyPoint();
    public native int GetTimeUpCount();
    public native int GetThunderCount();
    public native int GetGlassCount();
    public native int SetScores(String scores);

    /**
     * These fields are kept in the same order as the fields of save.cfg.
     */
    int m_saveDataVersion = 0;
    int m_myPoint = 0;
    int m_timeUpCount = 0;
    int m_thunderCount = 0;
    int m_glassCount = 0;
    String m_scoreData = "";
    
    /**
     * Returns the package versionCode, or 1 if the package lookup fails.
     */
    static public int GetMajorVersion()
    {
		int major_version=1;
		try {
			PackageInfo pInfo = ms_inst.getPackageManager().getPackageInfo(ms_inst.getPackageName(), 0);
			major_version = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return major_version;
    }

    static public int GetMinorVersion()
    {
		int minor_version=0;
		return minor_version;
    }
    /**
     * Only JP, KR and US map to their lowercase codes; any other country, e.g. "DE", becomes "zz".
     * The native result is only logged.
     */
    static public void GetCountryCode()
    {
        Locale locale = ms_inst.getResources().getConfiguration().locale;
        String country = locale.getCountry();
        if(country.equals("JP"))
        	country = "jp";
        else if(country.equals("KR"))
        	country = "kr";
        else if(country.equals("US"))
        	country = "us";
        else
        	country = "zz";
        Log.d("Logicsquare_Log", Integer.toString(ms_inst.SetCountryCode(country)));
    }
    /**
     * The what codes ms_handler handles.
     */
    private static final int HANDLER_OPEN_STORE = 1000;
    private static final int HANDLER_AUTO_SAVE = 1001;
    private static final int HANDLER_ASK_QUIT = 1002;

	private static Handler ms_handler;
	
	/**
	 * OK calls terminateProcess; Cancel just closes the dialog.
	 */
	private void askQuit(){
        Dialog dialog = new AlertDialog.Builder(this)
        .setTitle(GetStringBagString("wdTitle")) //제목
        .setMessage(GetStringBagString("stTerminateMessage")) //내용
        .setPositiveButton(GetStringBagString("wdOK"), new DialogInterface.OnClickListener()   { //버튼1 
	        public void onClick(DialogInterface dialog, int whichButton){
	        	terminateProcess();
	            return;
	        }
        })
        .setNegativeButton(GetStringBagString("wdCancle"), new DialogInterface.OnClickListener()   {
	        public void onClick(DialogInterface dialog, int whichButton){
	            return;
	        }
        })
        .create();
        dialog.show();
	}

	/**
	 * The empty StoreMessage is not read by the quit case.
	 */
	public static void AskQuit()
	{
		Message msg = new Message();
		msg.what = HANDLER_ASK_QUIT;
		msg.obj = new StoreMessage("", "", "");
		ms_handler.sendMessage(msg);
	}
	
	/**
	 * The recipient goes into the mailto URI, and the subject and body travel as intent extras.
	 */
	public static void SendMail(String mailTo, String mailTitle, String mailBody)
	{
		Uri uri = Uri.parse("mailto:"+mailTo);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra(Intent.EXTRA_SUBJECT, mailTitle);
		it.putExtra(Intent.EXTRA_TEXT, mailBody);
		ms_inst.startActivity(it);
	}
	
	public static void OpenUrl(String url)
	{
		Uri uri = Uri.parse(url);  
        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
        ms_inst.startActivity(it);
	}
	
	/**
	 * OK notifies native code through OpenedStore before launching the view intent for the URL;
	 * Cancel does nothing.
	 */
	private void openStore(final String url, String message, String title){
		final Uri uri = Uri.parse(url);  
        Dialog dialog = new AlertDialog.Builder(this)
        .setTitle(title) //제목
        .setMessage(message) //내용
        .setPositiveButton(GetStringBagString("wdOK"), new DialogInterface.OnClickListener()   { //버튼1 
	        public void onClick(DialogInterface dialog, int whichButton){
	        	OpenedStore();
	            Intent it = new Intent(Intent.ACTION_VIEW, uri);  
	            startActivity(it);
	            return;
	        }
        })
        .setNegativeButton(GetStringBagString("wdCancle"), new DialogInterface.OnClickListener()   {
	        public void onClick(DialogInterface dialog, int whichButton){
	            return;
	        }
        })
        .create();
        dialog.show();
	}
	
	public static void OpenStore(final String url, String message, String title)
	{
		Message msg = new Message();
		msg.what = HANDLER_OPEN_STORE;
		msg.obj = new StoreMessage(url, message, title);
		ms_handler.sendMessage(msg);
	}
	
	/**
	 * The GET runs asynchronously, and only a successful response reaches ServerConfigDownloaded.
	 */
	public static void DownloadServerConfig(final String link)
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(link, new AsyncHttpResponseHandler()  {
            { setCharset("ISO-8859-1"); } // one char per byte of the body, for the decoding below
            @Override
            public void onSuccess(String response) {

            	// Each pair of chars holds the low and high byte of one char; the first pair is skipped
            	char[] buf = response.toCharArray();
            	// Example: six chars X,Y,'A',0,'B',0 give len 3; i=1 writes 'A' and i=2 writes
            	// 'B', so the result is "AB". Writes go to index i-1, below the pair 2i being
            	// read, so decoding in place never overwrites unread chars, and an odd trailing
            	// char is dropped.
            	int len = buf.length/2;
            	for(int i=1;i<len;i++)
            	{
            		buf[i-1] = (char)((buf[i*2+1]<<8)+buf[i*2+0]);
            	}
            	// A response shorter than 4 chars gives an empty string.
            	String test = String.valueOf(buf, 0, Math.max(len-1, 0));
                ms_inst.ServerConfigDownloaded(test);
            }
        });
	}
	
	/**
	 * Has AdManager's handler reload its configuration.
	 */
	public static void UpdateAdsConfig()
	{
		Message msg = new Message();
		msg.what = AdManager.HANDLER_UPDATE_CONFIG;
		AdManager.ms_inst.ms_handler.sendMessage(msg);
	}
	
	/**
	 * Same fetch and pair decoding as DownloadServerConfig, but the result goes to
	 * PuzzleDownloaded.
	 */
	public static void PuzzleDown(final String link)
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(link, new AsyncHttpResponseHandler()  {
            { setCharset("ISO-8859-1"); } // one char per byte of the body, for the decoding below
            @Override
            public void onSuccess(String response) {

            	// Each pair of chars holds the low and high byte of one char; the first pair is skipped
            	char[] buf = response.toCharArray();
            	int len = buf.length/2;
            	for(int i=1;i<len;i++)
            	{
            		buf[i-1] = (char)((buf[i*2+1]<<8)+buf[i*2+0]);
            	}
            	String test = String.valueOf(buf, 0, Math.max(len-1, 0));
                ms_inst.PuzzleDownloaded(test);
            }
        });
	}
	
	/**
	 * OK runs native PlayAutoSave; Cancel does nothing.
	 */
	private void askAutoSave(String message){
        Dialog dialog = new AlertDialog.Builder(this)
        .setTitle(GetStringBagString("wdTitle")) //제목
        .setMessage(message) //내용
        .setPositiveButton(GetStringBagString("wdOK"), new DialogInterface.OnClickListener()   { //버튼1 
	        public void onClick(DialogInterface dialog, int whichButton){
	        	PlayAutoSave();
	            return;
	        }
        })
        .setNegativeButton(GetStringBagString("wdCancle"), new DialogInterface.OnClickListener()   {
	        public void onClick(DialogInterface dialog, int whichButton){
	            return;
	        }
        })
        .create();
        dialog.show();
	}
	
	public static void AskAutoSave(String message)
	{
		Message msg = new Message();
		msg.what = HANDLER_AUTO_SAVE;
		msg.obj = new StoreMessage("", message, "");
		ms_handler.sendMessage(msg);
	}
	
	/**
	 * Reads fields in the order SaveData_File writes them. Any IOException, including a missing
	 * file, a short read or a bad length, resets every field to its default.
	 */
	void LoadData_File() {
		try (FileInputStream fis = openFileInput("save.cfg")) {
			m_saveDataVersion = fromStreamToInt(fis);
			m_myPoint = fromStreamToInt(fis);
			m_timeUpCount = fromStreamToInt(fis);
			m_thunderCount = fromStreamToInt(fis);
			m_glassCount = fromStreamToInt(fis);
			int len = fromStreamToInt(fis);
			// The length is checked against the bytes left before the array is allocated, so a
			// corrupt length cannot request a huge buffer.
			if (len < 0 || len > fis.available()) {
				throw new IOException("Invalid score data length: " + len);
			}
			byte[] data = new byte[len];
			fis.read(data, 0, len);
			// Decodes with the platform default charset, matching getBytes() in SaveData_File.
			m_scoreData = new String(data);
		}catch(IOException e){
			Log.d("LoadData", e.getMessage());
			m_saveDataVersion = 0;
			m_myPoint = 0;
			m_timeUpCount = 0;
			m_thunderCount = 0;
			m_glassCount = 0;
			m_scoreData = "";
		}
	}
	
	/**
	 * SaveData always stores version 1, so this returns 1 after a successful load of saved data
	 * and 0 when there is no file or the load fails.
	 */
	static int LoadData()
	{
		ms_inst.LoadData_File();
		return ms_inst.m_saveDataVersion != 0 ? 1:0;
	}
	
	static int GetMyPointJava()
	{
		return ms_inst.m_myPoint;
	}
	static int GetTimeUpCountJava()
	{
		return ms_inst.m_timeUpCount;
	}
	static int GetThunderCountJava()
	{
		return ms_inst.m_thunderCount;
	}
	
	static int GetGlassCountJava()
	{
		return ms_inst.m_glassCount;
	}
	
	/**
	 * Pushes the loaded score string to native code; the return value is always 1.
	 */
	static int GetScores(){
		ms_inst.SetScores(ms_inst.m_scoreData);
		return 1;
	}
	/**
	 * Big-endian split: 258 gives {0, 0, 1, 2}.
	 */
	byte[] toByteArray(int i)
	{
		byte[] ret = new byte[4];
		ret[0] = (byte) (i >> 24);
		ret[1] = (byte) (i >> 16);
		ret[2] = (byte) (i >> 8);
		ret[3] = (byte) (i >> 0);
		return ret;
	}
	/**
	 * Inverse of toByteArray. The top byte is not masked, so its sign carries over: {0xFF, 0xFF,
	 * 0xFF, 0xFE} gives -2.
	 */
	int fromStreamToInt(FileInputStream fis) throws IOException
	{
		byte[] buf = new byte[4];
		// A truncated save ends the load instead of giving zeros.
		if(fis.read(buf, 0, 4) != 4)
			throw new IOException("Unexpected end of save data");
		int ret = 0;
		ret += buf[0]<<24;
		ret += (buf[1]&0xff)<<16;
		ret += (buf[2]&0xff)<<8;
		ret += (buf[3]&0xff)<<0;
		return ret;
	}
	/**
	 * An IOException is only logged, and the file may be left partly written.
	 */
	void SaveData_File()
	{
		try (FileOutputStream fos = openFileOutput("save.cfg", MODE_PRIVATE)) {
			fos.write(toByteArray(m_saveDataVersion));

			fos.write(toByteArray(m_myPoint));

			fos.write(toByteArray(m_timeUpCount));
			fos.write(toByteArray(m_thunderCount));
			fos.write(toByteArray(m_glassCount));
			byte[] scoreData = m_scoreData.getBytes();
			int len = scoreData.length;
			fos.write(toByteArray(len));
			fos.write(scoreData);
		} catch (IOException e) {
		Log.d("SaveData", e.getMessage());
		}
	}
	
	/**
	 * Takes the current counters from native code before writing, and sets the version to 1 so a
	 * later LoadData reports saved data.
	 */
	static void SaveData(String scoreData)
	{
		ms_inst.m_saveDataVersion = 1;
		ms_inst.m_myPoint = ms_inst.GetMyPoint();
		ms_inst.m_timeUpCount = ms_inst.GetTimeUpCount();
		ms_inst.m_thunderCount = ms_inst.GetThunderCount();
		ms_inst.m_glassCount = ms_inst.GetGlassCount();
		ms_inst.m_scoreData = scoreData;
		ms_inst.SaveData_File();
	}
	
	/**
	 * Starts the banner by posting through AdManager.
	 */
	public static void StartADs()
	{
		StartBanner();
	}
	
	public static void StopADs()
	{
		StartCPM();
	}
	
	public static void SetAdsUp()
	{
	}
	
	public static void SetAdsDwon()
	{
	}
	
	/**
	 * Both helpers only post a message code, so AdManager does the actual ad work on its own
	 * handler.
	 */
	public static void StartCPM()
	{
		AdManager.sendMsg(AdManager.HANDLER_SHOW_CPM);
	}
	
	public static void StartBanner()
	{
		AdManager.sendMsg(AdManager.HANDLER_BANNER_START);
	}
	
	public static void BlockADsChange()
	{
		AdManager.ms_inst.isAdsBlocked = 0;
	}
	
	public static void UnBlockADsChange()
	{
		// Stores the current time in milliseconds, while BlockADsChange stores 0.
		long curTime = System.currentTimeMillis();
		AdManager.ms_inst.isAdsBlocked = curTime;
	}
	
}
