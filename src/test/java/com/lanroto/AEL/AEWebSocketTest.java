/*
 * Connects AEWebSocket to a local AsyncHttpServer and checks that connect, incoming text and
 * disconnect reach the game by socket id, and that SendText reaches the server. Results arrive
 * without the main looper being idled, so await polls up to 500 times at 20 ms each.
 */
package com.lanroto.AEL;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncServerSocket;
import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.server.AsyncHttpServer;

import gamestub.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AEWebSocketTest {
    @Before
    public void setUp() {
        Game.reset();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void connectTextSendAndDisconnectReachTheGame() throws Exception {
        final List<WebSocket> peers = new CopyOnWriteArrayList<WebSocket>();
        final List<String> received = new CopyOnWriteArrayList<String>();
        AsyncHttpServer server = new AsyncHttpServer();
        // The server accepts the "chat" protocol at /ws and keeps each peer and every text it
        // receives.
        server.websocket("/ws", "chat", (webSocket, request) -> {
            webSocket.setStringCallback(received::add);
            peers.add(webSocket);
        });
        // Port 0 picks a free port, which is read back to build the URL.
        AsyncServerSocket socket = AsyncServer.getDefault().listen(InetAddress.getByName("127.0.0.1"), 0,
                server.getListenCallback());
        try {
            // Id 5 tags every callback for this socket, as in nativeOnText(5, hello).
            AEWebSocket.Connect(5, "ws://127.0.0.1:" + socket.getLocalPort() + "/ws");
            await(() -> Game.log.contains("nativeOnConnect(5)") && peers.size() == 1);

            peers.get(0).send("hello");
            await(() -> Game.log.contains("nativeOnText(5, hello)"));

            AEWebSocket.SendText(5, "ping");
            await(() -> received.contains("ping"));

            AEWebSocket.Disconnect(5);
            await(() -> Game.log.contains("nativeOnDisconnect(5)"));
        } finally {
            socket.stop();
        }
    }

    @Test
    public void aFailedConnectReportsOnlyADisconnect() throws Exception {
        // Opening and then closing a socket yields a port with nothing listening, so the connect
        // must fail.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();

        AEWebSocket.Connect(6, "ws://127.0.0.1:" + port + "/ws");
        await(() -> Game.log.contains("nativeOnDisconnect(6)"));
        assertFalse(Game.log.contains("nativeOnConnect(6)"));

        // Sending and disconnecting on an id that never connected must return without throwing.
        AEWebSocket.SendText(6, "never connected");
        AEWebSocket.Disconnect(6);
    }
}
