/*
 * Bridges native game code and the Android activity. Initialize stores the activity and creates a
 * single instance whose native methods (app ID, country code, string lookup, sound flag) are
 * reached through static wrappers, so Initialize must run before any of them. Other static helpers
 * start view and mail intents through the stored activity. QuitApp posts a message to a Handler
 * created during Initialize, so the activity is finished on that Handler's thread. Terminate drops
 * the instance and the Handler, after which QuitApp does nothing.
 */
package com.lanroto.logicsquare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanroto.AEL.AEMessageBox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BasicSystem {
	
    public native int SetAppID(String strName);
    public native int SetCountryCode(String strCountryCode);


    // STATIC ID
    private static final int HANDLER_QUIT_APP = 1001;

	private static BasicSystem ms_inst;
	/**
	 * Created by handlerFunc in the constructor; null before Initialize and after Terminate, which
	 * sendMsg checks.
	 */
	private static Handler ms_handler;
	@Override
	public void finalize() {};
	/**
	 * Set by Initialize and not cleared by Terminate; each helper that needs a Context goes
	 * through GetActivity and skips its work when this is null.
	 */
	static Activity ms_act;

	private BasicSystem() {
		// Create Handler for Class(UI Thread)
    	handlerFunc();
	}

    /**
     * Sends an empty string when there is no activity or the package lookup fails. Reads ms_inst,
     * so Initialize must have run.
     */
    public static void GetAppID() {
        String pName = "";

        try {
            Activity act = GetActivity();
            if(act != null)
                pName = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).applicationInfo.packageName;
        }
        catch(android.content.pm.PackageManager.NameNotFoundException e) {
        }
        
        int res = ms_inst.SetAppID(pName);
        
       	Log.d("SetAppID - ", Integer.toString(res));
    }
	
    /**
     * Only Japan, Korea and the US get their own lowercase code; every other region, and a missing
     * activity, map to "zz". For example a locale country of "KR" sends "kr", and "FR" sends "zz".
     */
    public static void GetCountryCode() {
        String countryCode = "zz";
        Activity act = GetActivity();

        if(act != null) {
            countryCode = act.getResources().getConfiguration().locale.getCountry();
            if(countryCode.equals("JP")) {
                countryCode = "jp";
            }
            else if(countryCode.equals("KR")) {
                countryCode = "kr";
            }
            else if(countryCode.equals("US")) {
                countryCode = "us";
            }
            else {
                countryCode = "zz";
            }
        }

        int res = ms_inst.SetCountryCode(countryCode);
        
       	Log.d("SetCountryCode - ", Integer.toString(res));
    }

    /**
     * Returns the package versionCode, or 1 when there is no activity or the lookup fails.
     */
    public static int GetMajorVersion() {
        Activity act = GetActivity();

        if(act != null) {
            try {
                return act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionCode;
            }
            catch(android.content.pm.PackageManager.NameNotFoundException e) {
            }
        }
        return 1;
    }
	
    public static int GetMinorVersion() {
        return 0;
    }

	public static Activity GetActivity() {
		return ms_act;
	}

    /**
     * Handler() binds to the calling thread's Looper, so the thread that calls this is the one
     * that later finishes the activity for QuitApp.
     */
    public static void Initialize(Activity app) {
    	ms_inst = new BasicSystem();
    	
    	ms_act = app;
   		
    	// Initialize AE Message Box
    	AEMessageBox.Initialize(app);
    	// A package-local message box, separate from the library one above, is given the activity
    	// and then set up in two calls.
    	com.lanroto.logicsquare.AEMessageBox.SetActvity(app);
    	com.lanroto.logicsquare.AEMessageBox.Initialize();
    }
	
    public static void OpenStoreLink(String strLink) {
        Uri uri = Uri.parse(strLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        StartActivity(intent);
    }
    
    public static void OpenUrl(String strURL) {
        Uri uri = Uri.parse(strURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        StartActivity(intent);
    }

    /**
     * Does not finish the activity here; the message is handled by the Handler from handlerFunc,
     * and is dropped if Terminate already cleared it.
     */
    public static void QuitApp() {
    	sendMsg(HANDLER_QUIT_APP, null);
    }

    /**
     * The body gains board, device and model. When strFileName is non-empty, that file from the
     * app's data directory is copied to a temp file in the external cache and attached. Any
     * failure during the copy is logged and the mail opens without the attachment.
     */
    public static void SendMail(String strTo, String strSubj, String strBody, String strFileName) {
    	// Append device info to the mail body
    	String addStr = "\n\n" + Build.BOARD + "/" + Build.DEVICE + "/" + Build.MODEL;
    	
    	String addrTo = "mailto:" + strTo;
    	// The query is encoded on its own: appended to the opaque mailto URI, it would drop the
    	// address.
    	Uri query = new Uri.Builder()
    		.appendQueryParameter("subject", strSubj)
    		.appendQueryParameter("body", strBody + addStr)
    		.build();
    	// Subject and body arrive already percent-encoded, so spaces and line breaks in them
    	// survive the parse.
    	Uri uri = Uri.parse(addrTo + "?" + query.getEncodedQuery());
    		    	
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        if(strFileName.length() != 0)
        {
        	try {
               	Activity act = GetActivity();
               	if(act != null) {
                    String file = "/data/data/" + act.getPackageManager().getPackageInfo(act.getPackageName(), 0).packageName + "/" + strFileName;
                   	File destFile = new File(file);
                   	// Each call gets a fresh temp name, so repeated mails do not overwrite an
                   	// earlier attachment; deleteOnExit removes it only when the VM exits normally.
                   	File tempFile = File.createTempFile("save", ".dat", act.getExternalCacheDir());
                   	tempFile.deleteOnExit();
                   	
                   	FileInputStream in = new FileInputStream(destFile);
                   	FileOutputStream out = new FileOutputStream(tempFile);
                   	
                   	// Transfer bytes from in to out
                   	byte[] buf = new byte[1024];
                   	int len;
                   	// read returns -1 at end of file, ending the loop; each pass writes only the
                   	// len bytes actually read.
                   	while ((len = in.read(buf)) > 0) {
                       	out.write(buf, 0, len);
                   	}
                   	
                   	in.close();
                   	out.close();
                   	
                   	intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
               	}
        	}
        	catch(Exception e) {
               	Log.e("Mail", e.getLocalizedMessage());
        	}
        }
        StartActivity(intent);        
    }    

    /**
     * Runs on the Handler's thread and needs ms_act to still be set.
     */
    private void quitApp() {
    	ms_act.finish();
    }

    static void StartActivity(Intent intent) {
    	Activity act = GetActivity();
    	if(act != null)
    		act.startActivity(intent);
    }

	public native String GetStringBagString(String str);
	public native boolean GetSoundOn();
	
	/**
	 * A second call returns at once. ms_act is kept, so GetActivity still returns the old
	 * activity.
	 */
	public static void Terminate() {
		if(ms_inst == null)
			return;

		ms_inst = null;
		ms_handler = null;
	}

    /**
     * Same chunked copy as in SendMail, but exceptions propagate to the caller.
     */
    public static void copy(File src, File dst) throws IOException {
    	FileInputStream in = new FileInputStream(src);
    	FileOutputStream out = new FileOutputStream(dst);
    	
    	// Transfer bytes from in to out
    	byte[] buf = new byte[1024];
    	int len;
    	while ((len = in.read(buf)) > 0) {
        	out.write(buf, 0, len);
    	}
    	
    	in.close();
    	out.close();
    }
    
    /**
     * Both wrappers dereference ms_inst, so they need Initialize to have run and Terminate not to
     * have run.
     */
    public static boolean getSoundOn() {
    	return ms_inst.GetSoundOn();
    }
    
    public static String getStringBag(String strName) {
    	return ms_inst.GetStringBagString(strName);
    }
    
    //
    // Message Handler Routines
    // GLThread -> UIThread
    //
    static void sendMsg(int nID, Object obj) {
    	if(ms_handler == null)
    		return;
    	
        // Send Message
    	Message msg;
        msg = new Message();
        msg.what = nID;
        msg.obj = obj;

        ms_handler.sendMessage(msg);
    }

    public void handlerFunc() {
        // Create Handler
    	ms_handler = new Handler() {
    		@Override
    		public void handleMessage(Message msg) {
    			// Message IDs other than HANDLER_QUIT_APP are ignored.
    			switch(msg.what) {
    			case HANDLER_QUIT_APP:
    				quitApp();
    				break;
    			}
    		}
        };
    }
}
