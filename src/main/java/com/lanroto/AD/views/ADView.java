/*
 * Banner contract each ad network implements: load, unload, and report shown.
 */
package com.lanroto.AD.views;

public abstract class ADView {
	
	public abstract void loadBanner();
	public abstract void unloadBanner();
	
	public abstract boolean isBannerOn();
	
}
