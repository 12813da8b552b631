/*
 * Holds the shared ad constants: network IDs in the ranges 1–2, 11–14 and 21–22, an empty state
 * value, and timing intervals.
 */
package com.lanroto.logicsquare;

public class ADConfig
{
    public static final int ADID_NONE = 0;
    public static final int ADID_COUNT = 100;
    public static final int ADID_GAD = 1;
    public static final int ADID_IAD = 2;
    public static final int ADID_ADAM = 11;
    public static final int ADID_CAULY = 12;
    public static final int ADID_TAD = 13;
    public static final int ADID_ADCUBE = 14;
    public static final int ADID_MAD = 21;
    public static final int ADID_ADLANTIS = 22;

    public static final int AD_STATE_NONE = 0;

    /**
     * Each interval is a product of minutes, seconds and 1000, for example 2 * 60 * 1000 = 120000
     * and 15 * 1000 = 15000.
     */
    public static final int AD_CHANGE_TIME = 2 * 60 * 1000;
    public static final int FIRST_AD_UPDATE_TIME = 3 * 1000;
    public static final int AD_UPDATE_TIME = 15 * 1000;
    public static final int AD_BACK_TIME = 3 * 60 * 1000;
}
