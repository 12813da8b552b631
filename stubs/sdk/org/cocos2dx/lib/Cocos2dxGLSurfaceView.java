/*
 * Stand-in for the cocos2d-x GL view. There is no renderer here, so it draws nothing; it keeps
 * the text field and whether it is paused.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class Cocos2dxGLSurfaceView extends View {
    private EditText mTextField = null;
    private boolean mPaused = false;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextField(EditText textField) {
        mTextField = textField;
    }

    public EditText getTextField() {
        return mTextField;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void onPause() {
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
    }
}
