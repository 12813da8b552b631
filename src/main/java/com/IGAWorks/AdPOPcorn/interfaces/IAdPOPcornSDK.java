/*
 * Declares what an AdPOPcorn SDK object exposes to the app: connecting, registering event and
 * reward-item listeners, and placing, animating or hiding the popicon view. It also covers showing
 * notification messages and the ad list, begin/end/resume hooks, logging and an identifier.
 */
package com.IGAWorks.AdPOPcorn.interfaces;

import android.view.View;
import android.view.animation.Animation;

/**
 * @Description : AdPOPcorn SDK Interface.
 */

public interface IAdPOPcornSDK {
	public void connect();

	public void setEventListener(IAdPOPcornEventListener callback);

	public void setRewardItemCallbackListener(IAdPOPcornRewardItemCallbackListener callback);

	public View getPopiconView();

	public void beginAdpopcorn();

	public void endAdpopcorn();

	public void hidePopicon();

	public void setPopiconPosition(float x, float y, boolean relative);

	public void setPopiconAnimation(Animation animation);
	
	public void showNotificationMessage();

	public void showADList();

	public void setLog(boolean isLog);

	public void onResume();

	public String getAdpopcornIdentifier();
}
