/*
 * Preloads i-mobile interstitials so that LoadInterstitial can show one at once. InitInterstitial
 * registers the spot and listener only when all three IDs are set, then requests an ad;
 * onAdReadyCompleted sets ms_bLoaded, and closing a shown ad requests the next one.
 * LoadInterstitial shows and reports SHOWN when an ad is ready, and otherwise reports NONE.
 */
package com.lanroto.AD.views;

import android.util.Log;

import com.lanroto.AD.ADManager;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class IMobileAD {
	
	public static String	stPubID = "";
	public static String	stMediaID = "";
	public static String	stBannerSpotID = "";
	public static String	stInterstitialSpotID = "";
	
	
	static boolean				ms_bLoaded = false;
	static int					ms_nInterstitialFailedCount = 0;
	
	
	public static void InitInterstitial()
	{
		Log.d("AEL.ad.Imobile","InitInterstitial");
		if ( stPubID.length() != 0 && stMediaID.length() != 0 && stInterstitialSpotID.length() != 0 )
		{
			ImobileSdkAdListener listener = new ImobileSdkAdListener() {					
				@Override
				public void onFailed(FailNotificationReason reason) {
					Log.d("AEL.ADManager.Imobile", "onFailed");
					// Failures retry at once while the count stays under 5: counts 1 to 4 request
					// again, and the fifth failure stops retrying until LoadInterstitial finds the
					// count at exactly 5, resets it and requests again.
					ms_nInterstitialFailedCount++;
					if ( ms_nInterstitialFailedCount < 5 )
						RequestInterstitial();
				}
				
				@Override
				public void onAdShowCompleted() {
					Log.d("AEL.ADManager.Imobile", "onAdShowComplete");
				}
				
				@Override
				public void onAdCliclkCompleted() {
					Log.d("AEL.ADManager.Imobile", "onAdClickComplete");
				}
				
				@Override
				public void onAdCloseCompleted() {
					Log.d("AEL.ADManager.Imobile", "onAdCloseComplete");
					
					RequestInterstitial();
				}
				
				@Override
				public void onAdReadyCompleted() {
					Log.d("AEL.ADManager.Imobile", "onAdReadyComplete");
					ms_bLoaded = true;
				}
			};
			
			// 아임모바일 sdk설정
			ImobileSdkAd.registerSpot(ADManager.GetActivity(), stPubID, stMediaID, stInterstitialSpotID);
			ImobileSdkAd.setImobileSdkAdListener(stInterstitialSpotID, listener);
			
			//전면광고 초기화
			RequestInterstitial();
		}
	}
	
	public static void RequestInterstitial()
	{
		Log.d("AEL.ad.Imobile","RequestInterstitial");
		ImobileSdkAd.start(stInterstitialSpotID);
	}

	public static void LoadInterstitial()
	{
		Log.d("AEL.ad.Imobile","LoadInterstitial");
		if ( ms_bLoaded )
		{
			// Cleared before showing so the same ad is not shown twice; the next
			// onAdReadyCompleted sets it again.
			ms_bLoaded = false;
			ImobileSdkAd.showAd(ADManager.GetActivity(), stInterstitialSpotID);
			ADManager.sendMsg(ADManager.HANDLER_INTERSTITIAL_SHOWN);
		}
		else
		{					
			if ( ms_nInterstitialFailedCount == 5 )
			{
				ms_nInterstitialFailedCount = 0;
				RequestInterstitial();
			}
			ADManager.sendMsg(ADManager.HANDLER_INTERSTITIAL_NONE);						
		}	
	}
}
