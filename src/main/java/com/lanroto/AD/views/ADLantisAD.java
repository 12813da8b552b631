/*
 * Wraps the AdLantis SDK: each instance owns at most one banner view, which it adds to and removes
 * from ADManager, while interstitials go through static members shared by every instance.
 * LoadInterstitial builds a new interstitial on each call, attaches a listener that reports to
 * ADManager through sendMsg, and calls show three seconds later on a Handler. The ID strings are
 * set by callers before loading, and an empty ID makes the matching load do nothing.
 */
package com.lanroto.AD.views;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.lanroto.AD.ADManager;

import jp.adlantis.android.AdRequestNotifier;
import jp.adlantis.android.AdlantisInterstitialAd;
import jp.adlantis.android.AdlantisView;
import jp.adlantis.android.InterstitialAdListener;

public class ADLantisAD extends ADView {
	
	public static String	stBannerID = "";
	public static String	stInterstitialID = "";
	public static String	stIconID = "";
	
	AdlantisView	m_bannerView = null;
	
	/**
	 * Static, so a later LoadInterstitial replaces the object that a pending delayed show will
	 * use.
	 */
	static AdlantisInterstitialAd	m_interstitialAD = null;
	/**
	 * Reset on each LoadInterstitial, so a failure that follows a received ad in the same request
	 * does not send NONE after SHOWN.
	 */
	static boolean	m_isInterstitialRecevied = false;

	@Override
	public void loadBanner() {
		Log.d("AEL.ad.ADLantisAD", "loadBanner");
		// An empty ID skips the load, and an existing view stops a second view from being added.
		if ( stBannerID.length() != 0 && m_bannerView == null )
		{
			m_bannerView = new AdlantisView(ADManager.GetActivity());
			m_bannerView.setPublisherID(stBannerID);
			ADManager.AddView(m_bannerView);
		}
	}

	@Override
	public void unloadBanner() {
		Log.d("AEL.ad.ADLantisAD", "unloadBanner");
		if ( m_bannerView != null )
		{
			m_bannerView.setVisibility(View.INVISIBLE);
			m_bannerView.clearAds();
			
			ADManager.RemoveView(m_bannerView);
			// Cleared so that isBannerOn reports false and loadBanner builds a fresh view.
			m_bannerView = null;
		}
	}

	@Override
	public boolean isBannerOn() {
		return m_bannerView!=null;
	}
	
	public static void LoadInterstitial()
	{
		Log.d("AEL.ad.ADLnatisAD", "LoadInterstitial");
		if ( stInterstitialID.length() != 0 )
		{
			final InterstitialAdListener listener = new InterstitialAdListener(){

				@Override
				public void onDismissScreen(AdRequestNotifier adRequestNotifier) {
					Log.d("AEL.ad.ADLantisAD", "Interstitial_onDismissScreen");					
				}

				@Override
				public void onFailedToReceiveAd(AdRequestNotifier adRequestNotifier) {
					Log.d("AEL.ad.ADLantisAD", "Interstitial_Failed");
					
					if ( m_isInterstitialRecevied == false )
					{
						ADManager.sendMsg(ADManager.HANDLER_INTERSTITIAL_NONE);
					}
				}

				@Override
				public void onReceiveAd(AdRequestNotifier adRequestNotifier) {
					Log.d("AEL.ad.ADLantisAD", "Interstitial_onReceiveAd");
					
					m_isInterstitialRecevied = true;
					
					// SHOWN is sent when the ad arrives, which can be before the delayed show call
					// runs.
					ADManager.sendMsg(ADManager.HANDLER_INTERSTITIAL_SHOWN);
				}

				@Override
				public void onPresentScreen(AdRequestNotifier adRequestNotifier) {
					Log.d("AEL.ad.ADLantisAD", "Interstitial_onPresentScreen");
				}

				@Override
				public void onTouchAd(AdRequestNotifier adRequestNotifier) {
					Log.d("AEL.ad.ADLantisAD", "Interstitial_onTouchAd");
				}
				
			};
			
			// 수신 여부 초기화
			m_isInterstitialRecevied = false;
						
			m_interstitialAD = new AdlantisInterstitialAd(ADManager.GetActivity(), ADLantisAD.stInterstitialID);
			m_interstitialAD.addRequestListener(listener);
			
			// new Handler() binds to the calling thread's Looper, so LoadInterstitial has to be
			// called from a thread that has one, such as the UI thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {				
				@Override
				public void run() {
					// Runs three seconds after the request whether or not the ad has arrived, and
					// reads the static field at that moment.
					m_interstitialAD.show();
				}
			}, 3*1000);
		}
	}
}
