/*
 * Stand-in for the Facebook SDK's callback manager, under the name that FacebookLogin calls. It
 * hands each activity result to the callback registered for that request code.
 */
package c1;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface h_2 {
    /** Takes an activity result; true when a registered callback used it. */
    boolean a(int requestCode, int resultCode, Intent data);

    void register(int requestCode, ResultCallback callback);

    interface ResultCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    class a_2 {
        /** Makes a callback manager. */
        public static h_2 a() {
            final Map<Integer, ResultCallback> callbacks = new HashMap<Integer, ResultCallback>();
            return new h_2() {
                @Override
                public boolean a(int requestCode, int resultCode, Intent data) {
                    ResultCallback callback = callbacks.get(requestCode);
                    if (callback == null) {
                        return false;
                    }
                    callback.onActivityResult(resultCode, data);
                    return true;
                }

                @Override
                public void register(int requestCode, ResultCallback callback) {
                    callbacks.put(requestCode, callback);
                }
            };
        }
    }
}
