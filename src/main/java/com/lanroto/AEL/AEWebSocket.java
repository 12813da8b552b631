package com.lanroto.AEL;

import g3.F_2;
import g3.b_2;

import java.util.HashMap;

public class AEWebSocket
{
    /**
     * Holds only connections whose connect completed. An id is absent while connecting and after a
     * failure or close, so Disconnect and SendText then do nothing.
     */
    static HashMap<Integer,F_2> stID2WS = new HashMap<Integer,F_2>();
    public static native void nativeOnText(int id,String text);
    public static native void nativeOnConnect(int id);
    public static native void nativeOnDisconnect(int id);

    static void Connect(final int id, String addr)
    {
        b_2 server = b_2.n();
        server.w(addr, "chat",new b_2.h_2() {
            @Override
            public void a(Exception ex, F_2 webSocket) {
                // A failed connect reports nativeOnDisconnect without any earlier nativeOnConnect.
                if(ex != null) {
                    ex.printStackTrace();
                    stID2WS.remove(id);
                    nativeOnDisconnect(id);
                    return;
                }

                // Stored before nativeOnConnect so native code can send from within that callback.
                stID2WS.put(id,webSocket);
                nativeOnConnect(id);

                // add connection dropped callback
                webSocket.h(new e3.a_2() {
                    @Override
                    public void a(Exception ex) {
                        if(ex != null) {
                            ex.printStackTrace();
                        }
                        // Removed before notifying, so later SendText calls for this id do
                        // nothing.
                        stID2WS.remove(id);
                        nativeOnDisconnect(id);
                    }
                });

                webSocket.q(new F_2.c_2() {
                    @Override
                    public void a(String t) {
                        nativeOnText(id,t);
                    }
                });
            }
        });
    }
    static void Disconnect(int id)
    {
        F_2 ws = stID2WS.get( id);
        if ( ws != null)
        {
            ws.i();
        }
    }
    static void SendText(int id, String t)
    {
        F_2 ws = stID2WS.get( id);
        if ( ws != null)
        {
            ws.f(t);
        }
    }
}
