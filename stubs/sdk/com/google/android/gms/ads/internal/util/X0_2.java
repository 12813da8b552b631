/*
 * Stand-in for the Play services helper that AppActivity calls to set the window's display-cutout
 * mode (1: the content may reach into the short edges' cutout).
 */
package com.google.android.gms.ads.internal.util;

import android.view.WindowManager;

public class X0_2 {
    public static void a(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }
}
