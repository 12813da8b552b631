/*
 * Keeps WebSocket connections keyed by an integer id for native code, using the AndroidAsync
 * client. Connect starts the handshake and returns; its callback stores the socket in the map,
 * calls nativeOnConnect, and hooks close and text callbacks that forward to nativeOnDisconnect and
 * nativeOnText. Disconnect and SendText act only on ids found in the map.
 */
package com.lanroto.AEL;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import java.util.concurrent.ConcurrentHashMap;

public class AEWebSocket
{
    /**
     * Holds only connections whose connect completed. An id is absent while connecting and after a
     * failure or close, so Disconnect and SendText then do nothing. The game's thread and the
     * socket thread both use it.
     */
    static ConcurrentHashMap<Integer,WebSocket> stID2WS = new ConcurrentHashMap<Integer,WebSocket>();
    public static native void nativeOnText(int id,String text);
    public static native void nativeOnConnect(int id);
    /**
     * Called both when a connect attempt fails and when an open connection closes; native code
     * gets the same call for either.
     */
    public static native void nativeOnDisconnect(int id);

    /**
     * Passes "chat" as the subprotocol. An id should not be reused while its earlier socket is
     * still open, since that socket's close callback removes the id whatever it maps to by then.
     */
    static void Connect(final int id, String addr)
    {
        AsyncHttpClient server = AsyncHttpClient.getDefaultInstance();
        server.websocket(addr, "chat",new AsyncHttpClient.WebSocketConnectCallback() {
            @Override
            public void onCompleted(Exception ex, WebSocket webSocket) {
                if(ex != null) {
                    ex.printStackTrace();
                    stID2WS.remove(id);
                    nativeOnDisconnect(id);
                    return;
                }

                // Stored before nativeOnConnect so native code can SendText from inside that
                // callback.
                stID2WS.put(id,webSocket);
                nativeOnConnect(id);

                // add connection dropped callback
                webSocket.setClosedCallback(new CompletedCallback() {
                    @Override
                    public void onCompleted(Exception ex) {
                        if(ex != null) {
                            ex.printStackTrace();
                        }
                        stID2WS.remove(id);
                        nativeOnDisconnect(id);
                    }
                });

                // Only text frames are forwarded; no callback is set for binary data.
                webSocket.setStringCallback(new WebSocket.StringCallback() {
                    @Override
                    public void onStringAvailable(String t) {
                        nativeOnText(id,t);
                    }
                });
            }
        });
    }
    /**
     * close is asynchronous: the entry is removed and nativeOnDisconnect is called later by the
     * close callback.
     */
    static void Disconnect(int id)
    {
        WebSocket ws = stID2WS.get( id);
        if ( ws != null)
        {
            ws.close();
        }
    }
    static void SendText(int id, String t)
    {
        WebSocket ws = stID2WS.get( id);
        if ( ws != null)
        {
            ws.send(t);
        }
    }
}
