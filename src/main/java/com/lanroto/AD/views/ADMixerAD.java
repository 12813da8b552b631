/*
 * Wraps the AdMixer banner behind ADView: loadBanner builds an AdView, adds it to ADManager, then
 * sets a listener that only logs and the AdInfo that carries stBannerID. unloadBanner pauses and
 * removes the view and clears the field, so isBannerOn turns false and the next loadBanner builds
 * a fresh view.
 */
package com.lanroto.AD.views;

import android.util.Log;

import com.admixer.AdInfo;
import com.admixer.AdView;
import com.admixer.AdViewListener;
import com.lanroto.AD.ADManager;

public class ADMixerAD extends ADView {
	
	public static String	stBannerID = "";
	
	AdView		m_bannerView = null;

	@Override
	public void loadBanner() {
		Log.d("AEL.ad.ADMixerAD", "loadBanner");
		// An empty ID or an existing view leaves the banner unchanged.
		if ( stBannerID.length() != 0 && m_bannerView == null )
		{
			AdInfo adInfo = new AdInfo( stBannerID );		
			m_bannerView = new AdView( ADManager.GetActivity() );
			AdViewListener listener = new AdViewListener() {		
				@Override
				public void onReceivedAd(String adName, AdView adView) {
					Log.d("AEL.ad.ADMixerAD", "ADMixer_Banner_onReceivedAd");
				}
				
				@Override
				public void onFailedToReceiveAd(int errorCode, String errorMessage, AdView adView) {
					Log.d("AEL.ad.ADMixerAD", "ADMixer_Banner_onFailedToReceiveAd");
				}
				
				@Override
				public void onClickedAd(String adName, AdView adView) {
					Log.d("AEL.ad.ADMixerAD", "ADMixer_Banner_onClickedAd");
				}
			};
			
			ADManager.AddView(m_bannerView);	
			m_bannerView.setAdViewListener( listener );
			m_bannerView.setAdInfo( adInfo, ADManager.GetActivity() );
		}
	}

	@Override
	public void unloadBanner() {
		Log.d("AEL.ad.ADMixerAD", "unloadBanner");
		if ( m_bannerView != null )
		{
			m_bannerView.pause();			
			ADManager.RemoveView(m_bannerView);
			m_bannerView = null;
		}
	}

	@Override
	public boolean isBannerOn() {
		return m_bannerView!=null;
	}

}
