package com.IGAWorks.AdPOPcorn.cores;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.IGAWorks.AdPOPcorn.interfaces.IAdPOPcornEventListener;
import com.IGAWorks.AdPOPcorn.interfaces.IAdPOPcornRewardItemCallbackListener;
import com.IGAWorks.AdPOPcorn.interfaces.IAdPOPcornSDK;

public class AdPOPcornSDK_empty implements IAdPOPcornSDK {
	/**
	 * Created once in the constructor, so every getPopiconView call returns the same empty view.
	 */
	private ImageView imageView = null;
	
	public AdPOPcornSDK_empty(Context context) {
		imageView = new ImageView(context);
	}

	@Override
	public View getPopiconView() {
		return imageView;
	}

	/**
	 * Returns null, so callers must check for null before adding it to a layout.
	 */
	public View getListView() {
		return null;
	}
	@Override
	public void setLog(boolean isLog) {
		
	}

	@Override
	public void beginAdpopcorn() {
		
	}
	@Override
	public void onResume() {
		
	}
	@Override
	public void endAdpopcorn() {
		
	}
	@Override
	public void setPopiconPosition(float x, float y,
			boolean isRelative) {
		
	}

	@Override
	public void hidePopicon() {
		
	}

	@Override
	public void showNotificationMessage() {
		
	}

	@Override
	public void setPopiconAnimation(Animation ani) {
		
	}

	@Override
	public void setEventListener(IAdPOPcornEventListener callback) {
		
	}

	@Override
	public void showADList() {
		
	}

	@Override
	public void connect() {
		
	}

	@Override
	public void setRewardItemCallbackListener(
			IAdPOPcornRewardItemCallbackListener callback) {
		
	}

	@Override
	public String getAdpopcornIdentifier() {
		// Returns null in place of an identifier, so callers must handle its absence.
		return null;
	}

}
