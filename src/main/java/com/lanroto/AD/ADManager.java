package com.lanroto.AD;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lanroto.AD.views.ADLantisAD;
import com.lanroto.AD.views.ADMixerAD;
import com.lanroto.AD.views.ADView;
import com.lanroto.AD.views.AdamAD;
import com.lanroto.AD.views.IMobileAD;
import com.lanroto.AD.views.NendAD;

/**
 * Shows the banner and the interstitials that the two ratios pick. The game's calls are posted to
 * a Handler made in Initialize, which must run on the UI thread.
 */
public class ADManager {

	// Network IDs in the ratios; 1 (none) is what ADsRatio.calc gives for an empty list.
	public static final int ADID_NONE		= 1;
	public static final int ADID_ADLANTIS	= 2;
	public static final int ADID_ADMIXER	= 3;
	public static final int ADID_ADAM		= 4;
	public static final int ADID_IMOBILE	= 5;
	public static final int ADID_NEND		= 6;

	static final int HANDLER_SHOW_BANNER		= 1000;
	static final int HANDLER_SHOW_INTERSTITIAL	= 2000;
	public static final int HANDLER_INTERSTITIAL_SHOWN	= 2003;
	public static final int HANDLER_INTERSTITIAL_NONE	= 2004;

	private static Activity		ms_act = null;
	private static FrameLayout	ms_layout = null;
	private static Handler		ms_handler = null;

	static ADsRatio	ms_bannerRatio = null;
	static ADsRatio	ms_interstitialRatio = null;
	static ADView	ms_banner = null;

	/** Tells the game 2003 (an interstitial was shown) or 2004 (none could be shown). */
	public static native void nativeOnInterstitialResult(int result);

	public static void Initialize(Activity act, FrameLayout layout)
	{
		ms_act = act;
		ms_layout = layout;
		ms_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what) {
				case HANDLER_SHOW_BANNER:
					showBanner();
					break;
				case HANDLER_SHOW_INTERSTITIAL:
					showInterstitial();
					break;
				case HANDLER_INTERSTITIAL_SHOWN:
				case HANDLER_INTERSTITIAL_NONE:
					nativeOnInterstitialResult(msg.what);
					break;
				}
			}
		};

		// The order of DownloadRatio's "banner|interstitial".
		ms_bannerRatio = new ADsRatio("banner");
		ms_interstitialRatio = new ADsRatio("interstitial");
		ms_bannerRatio.load();
		ms_interstitialRatio.load();

		IMobileAD.InitInterstitial();
		NendAD.InitInterstitial();

		ShowBanner();
	}

	public static Activity GetActivity()
	{
		return ms_act;
	}

	/** Banner views sit along the bottom edge of the frame layout. */
	public static void AddView(View view)
	{
		ms_layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public static void RemoveView(View view)
	{
		ms_layout.removeView(view);
	}

	public static void DownloadRatio(String url)
	{
		ADsRatio.DownloadRatio(url, ms_bannerRatio, ms_interstitialRatio);
	}

	public static void ShowBanner()
	{
		sendMsg(HANDLER_SHOW_BANNER);
	}

	public static void ShowInterstitial()
	{
		sendMsg(HANDLER_SHOW_INTERSTITIAL);
	}

	/** Dropped before Initialize, when there is no Handler. */
	public static void sendMsg(int type)
	{
		if(ms_handler == null)
			return;

		Message msg = new Message();
		msg.what = type;
		ms_handler.sendMessage(msg);
	}

	static void showBanner()
	{
		if(ms_banner != null)
		{
			ms_banner.unloadBanner();
			ms_banner = null;
		}
		int ADID = ms_bannerRatio.calc();
		Log.d("AEL.ad.ADManager", "showBanner-" + ADID);
		switch(ADID) {
		case ADID_ADLANTIS:
			ms_banner = new ADLantisAD();
			break;
		case ADID_ADMIXER:
			ms_banner = new ADMixerAD();
			break;
		}
		if(ms_banner != null)
			ms_banner.loadBanner();
	}

	static void showInterstitial()
	{
		int ADID = ms_interstitialRatio.calc();
		Log.d("AEL.ad.ADManager", "showInterstitial-" + ADID);
		switch(ADID) {
		case ADID_ADLANTIS:
			ADLantisAD.LoadInterstitial();
			break;
		case ADID_ADAM:
			AdamAD.LoadInterstitial();
			break;
		case ADID_IMOBILE:
			IMobileAD.LoadInterstitial();
			break;
		case ADID_NEND:
			NendAD.LoadInterstitial();
			break;
		default:
			sendMsg(HANDLER_INTERSTITIAL_NONE);
			break;
		}
	}
}
