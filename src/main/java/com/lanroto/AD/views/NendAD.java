/*
 * Wraps the nend interstitial: InitInterstitial starts a load with stAPIKey and
 * stInterstitialSpotID and sets a completion listener. LoadInterstitial tries to show the ad, logs
 * the result, and reports HANDLER_INTERSTITIAL_SHOWN to ADManager only on AD_SHOW_SUCCESS; every
 * other result, including a cooldown or an ad already on screen, reports
 * HANDLER_INTERSTITIAL_NONE. InitInterstitial reads both IDs, so they are set before it runs.
 */
package com.lanroto.AD.views;

import android.util.Log;

import com.lanroto.AD.ADManager;

import net.nend.android.NendAdInterstitial;

public class NendAD {
	public static String	stAPIKey = "";
	public static int		stInterstitialSpotID = 0;
	
	public static void InitInterstitial()
	{
		Log.d("AEL.ad.NendAD","InitInterstitial");
		//init
		NendAdInterstitial.loadAd(ADManager.GetActivity().getApplicationContext(), stAPIKey, stInterstitialSpotID);
		
		//리스너 설정
		NendAdInterstitial.setListener(new NendAdInterstitial.OnCompletionListener() {
			// The listener only logs, and it neither sets state nor messages ADManager, so whether
			// the load finished is learned only when LoadInterstitial calls showAd.
			@Override
			public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode status) {
				switch (status) {
				case SUCCESS:
					Log.d("AEL.ad.NendAD", "onCompletion.SUCCESS");
					break;
				case INVALID_RESPONSE_TYPE:
					Log.d("AEL.ad.NendAD", "onCompletion.INVALID_RESPONSE_TYPE");
					break;
				case FAILED_AD_REQUEST:
					Log.d("AEL.ad.NendAD", "onCompletion.FAILED_AD_REQUEST");
					break;
				case FAILED_AD_INCOMPLETE:
					Log.d("AEL.ad.NendAD", "onCompletion.FAILED_AD_INCOMPLETE");
					break;
				case FAILED_AD_DOWNLOAD:
					Log.d("AEL.ad.NendAD", "onCompletion.FAILED_AD_DOWNLOAD");
					break;
				default:
					break;
				}
			}
		});
	}
	
	public static void LoadInterstitial()
	{
		Log.d("AEL.ad.NendAD","LoadInterstitial");		
		// showAd returns its outcome as a value instead of through a callback, so the result can
		// be reported to ADManager within this call.
		NendAdInterstitial.NendAdInterstitialShowResult result = NendAdInterstitial.showAd(ADManager.GetActivity(), stInterstitialSpotID);
		switch (result) {
			// 広告の表示に成功
			case AD_SHOW_SUCCESS:
				Log.d("AEL.ad.NendAD", "LoadInterstitial.Result.AD_SHOW_SUCCESS");
				break;
				
			// 広告がロードされていない
			case AD_LOAD_INCOMPLETE:
				Log.d("AEL.ad.NendAD", "LoadInterstitial.Result.AD_LOAD_INCOMPLETE");
				break;
				
			// 広告未リクエスト状態
			case AD_REQUEST_INCOMPLETE:
				Log.d("AEL.ad.NendAD", "LoadInterstitial.Result.AD_REQUEST_INCOMPLETE");
				break;
				
			// 広告データが未ダウンロード状態
			case AD_DOWNLOAD_INCOMPLETE:
				Log.d("AEL.ad.NendAD", "LoadInterstitial.Result.AD_DOWNLOAD_INCOMPLETE");
				break;
				
			// 指定した広告位置のクールダウン中
			case AD_FREQUENCY_NOT_RECHABLE:
				Log.d("AEL.ad.NendAD", "LoadInterstitial.Result.AD_FREQUENCY_NOT_RECHABLE");
				break;
				
			// 既にインタースティシャル広告を表示中
			case AD_SHOW_ALREADY:
				Log.d("AEL.ad.NendAD", "LoadInterstitial.Result.AD_SHOW_ALREADY");
				break;
				
			default:
				break;
		}
		
		// 광고 호출 결과 통지
		if ( result == NendAdInterstitial.NendAdInterstitialShowResult.AD_SHOW_SUCCESS )
		{
			ADManager.sendMsg(ADManager.HANDLER_INTERSTITIAL_SHOWN);
		}
		else
		{
			ADManager.sendMsg(ADManager.HANDLER_INTERSTITIAL_NONE);
		}
	}
}
