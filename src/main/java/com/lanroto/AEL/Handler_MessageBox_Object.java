/*
 * Holds the title, message, button, default input and placeholder texts plus three integer codes
 * for one message box in public fields, all set by the constructor.
 */
package com.lanroto.AEL;

class Handler_MessageBox_Object {
    public String strTitle, strMessage, strOK, strCancel,strDefaultInputText,strPlaceHolder;
    public int inputType,type;
    public int mID;

    /**
     * Copies each argument unchanged into its field, with no null or range checks.
     */
    public Handler_MessageBox_Object(String strTitle, String strMessage, String strOK, String strCancel,String strDefaultInputText,String strPlaceHolder, int inputType,int type,int mID) {
        this.strTitle = strTitle;
        this.strMessage = strMessage;
        this.strOK = strOK;
        this.strCancel = strCancel;
        this.strDefaultInputText = strDefaultInputText;
        this.strPlaceHolder = strPlaceHolder;
        this.inputType = inputType;
        this.type = type;
        this.mID    = mID;
    }
}
