/*
 * Stand-in for the Cauly SDK's ad settings (the ad network can't be reached here).
 */
package com.cauly.android.ad;

public class AdInfo {
    private int m_priority = 0;
    private String m_appCode = "";
    private String m_type = "";

    public void setPriority(int priority) {
        m_priority = priority;
    }

    public void initData(String appCode, String type, String gender, String age, String gps,
                         String effect, String dynamicReload, int reloadPeriod, boolean threadPriority) {
        m_appCode = appCode;
        m_type = type;
    }
}
