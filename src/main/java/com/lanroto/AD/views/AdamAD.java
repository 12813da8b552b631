/*
 * Drives the Adam interstitial through one static AdInterstitial: LoadInterstitial creates and
 * wires it on first use, then asks it to load. Its listeners turn a loaded ad into
 * HANDLER_INTERSTITIAL_SHOWN and a failure into HANDLER_INTERSTITIAL_NONE for ADManager.
 */
package com.lanroto.AD.views;

import android.util.Log;

import com.lanroto.AD.ADManager;

import net.daum.adam.publisher.AdInterstitial;
import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

/**
 * Adam 전면광고를 초기화하고 로드한다.
 *
 */
public class AdamAD {
	
	public static String	stInterstitialID = "";
	
	static AdInterstitial	ms_interstitial = null;
	
	/** 전면 초기화 */
	public static void InitInterstitial()
	{
		ms_interstitial= new AdInterstitial(ADManager.GetActivity());
		// stInterstitialID is read only here, so changing it after the first load does not affect
		// the existing object.
		ms_interstitial.setClientId(stInterstitialID);
		ms_interstitial.setOnAdLoadedListener(new AdView.OnAdLoadedListener() {
		    public void OnAdLoaded()
		    {
		        Log.d("AEL.ad.AdamAD", "setOnAdLoadedListener");
		        ADManager.sendMsg(ADManager.HANDLER_INTERSTITIAL_SHOWN);
		    }
		});
		ms_interstitial.setOnAdFailedListener(new AdView.OnAdFailedListener() {
		    public void OnAdFailed(AdError error, String msg)
		    {
		        Log.d("AEL.ad.AdamAD", "setOnAdFailedListener"+msg);
		        ADManager.sendMsg(ADManager.HANDLER_INTERSTITIAL_NONE);
		    }
		});
	}	
	
	public static void LoadInterstitial()
	{
		if ( ms_interstitial == null )
		{
			InitInterstitial();
		}
		
		ms_interstitial.loadAd();
	}
}
