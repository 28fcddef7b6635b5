/*
 * Wraps an EzyTcpClient whose handlers chain three steps: the handshake, a login carrying the
 * admin token in its data, and a PLUGIN_INFO lookup that yields the plugin id. Plugin replies go
 * into a queue. Handlers fire only while await pumps processEvents, so each one runs inside login
 * or request on the caller's thread. The server starts lazily, once per JVM, through the
 * synchronized serverContext.
 */
package com.sybetor.socket.monitor.plugin;

import static org.youngmonkeys.sybetor.SocketServerStarter.PLUGIN_NAME;
import static org.youngmonkeys.sybetor.SocketServerStarter.ZONE_NAME;

import com.sybetor.socket.monitor.plugin.constant.Commands;
import com.tvd12.ezyfox.entity.EzyArray;
import com.tvd12.ezyfox.factory.EzyEntityFactory;
import com.tvd12.ezyfoxserver.client.EzyTcpClient;
import com.tvd12.ezyfoxserver.client.config.EzyClientConfig;
import com.tvd12.ezyfoxserver.client.constant.EzyCommand;
import com.tvd12.ezyfoxserver.client.handler.EzyHandshakeHandler;
import com.tvd12.ezyfoxserver.client.request.EzyLoginRequest;
import com.tvd12.ezyfoxserver.client.request.EzyRequest;
import com.tvd12.ezyfoxserver.context.EzyServerContext;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.youngmonkeys.sybetor.SocketServerStarter;

/**
 * A Java client that logs in to the server of SocketServerStarter with an admin access token and
 * sends the plugin's commands; the server starts once for all tests.
 */
final class AdminClient {

    /**
     * The twelve command names the plugin is expected to register. CommandsTest compares the
     * server's list with this array by size, so a new command must be added here too.
     */
    static final String[] COMMANDS = {
        Commands.LIVE_TIME, Commands.ACTIVE_THREADS, Commands.CONCURRENT_SESSIONS, Commands.CONCURRENT_USERS,
        Commands.CPU_USAGE, Commands.MEMORY_USAGE, Commands.NETWORK_TRAFFIC, Commands.THREAD_COUNT,
        Commands.TRAFFIC_DETAILS, Commands.ZONE_LIST, Commands.SERVER_COMMANDS, Commands.SETTINGS
    };

    /**
     * Gives each client a distinct name (admin1, admin2, and so on), which is also sent as the
     * login username.
     */
    private static final AtomicInteger USER_COUNT = new AtomicInteger();
    private static EzyServerContext serverContext;

    private final EzyTcpClient client;
    private final BlockingQueue<EzyArray> responses = new LinkedBlockingQueue<>();
    /**
     * Set by the PLUGIN_INFO handler. Staying null means login never finished, which login treats
     * as a refusal.
     */
    private volatile Integer pluginId;
    private volatile EzyArray loginError;

    private AdminClient(String adminAccessToken) {
        client = new EzyTcpClient(EzyClientConfig.builder()
            .zoneName(ZONE_NAME)
            .clientName("admin" + USER_COUNT.incrementAndGet())
            .build());
        // A successful login sends the PLUGIN_INFO request, whose answer supplies the id every
        // PLUGIN_REQUEST must carry. PLUGIN_REQUEST data is [plugin id, response], so index 1 is
        // queued.
        client.setup()
            .addDataHandler(EzyCommand.HANDSHAKE, new EzyHandshakeHandler() {
                @Override
                protected EzyRequest getLoginRequest() {
                    return new EzyLoginRequest(ZONE_NAME, client.getName(), "", EzyEntityFactory
                        .newObjectBuilder()
                        .append("adminAccessToken", adminAccessToken)
                        .build());
                }
            })
            .addDataHandler(EzyCommand.LOGIN, data ->
                client.send(EzyCommand.PLUGIN_INFO, EzyEntityFactory.newArrayBuilder().append(PLUGIN_NAME).build())
            )
            .addDataHandler(EzyCommand.LOGIN_ERROR, data -> loginError = data)
            .addDataHandler(EzyCommand.PLUGIN_INFO, data -> pluginId = data.get(0, int.class))
            .addDataHandler(EzyCommand.PLUGIN_REQUEST, data -> responses.add(data.get(1, EzyArray.class)));
    }

    static synchronized EzyServerContext serverContext() throws Exception {
        if (serverContext == null) {
            serverContext = SocketServerStarter.start();
        }
        return serverContext;
    }

    /**
     * Connects and logs in; the login error ([id, message]) is thrown when the server refuses.
     */
    static AdminClient login(String adminAccessToken) throws Exception {
        int port = serverContext().getServer().getSettings().getSocket().getPort();
        AdminClient answer = new AdminClient(adminAccessToken);
        answer.client.connect("127.0.0.1", port);
        // If neither outcome arrives within five seconds, pluginId stays null and login throws
        // with a null loginError.
        answer.await(() -> answer.pluginId != null || answer.loginError != null);
        if (answer.pluginId == null) {
            answer.close();
            throw new IllegalStateException("login error: " + answer.loginError);
        }
        return answer;
    }

    /**
     * Sends a command and gives its answer, [command, data] or ["err", [code, reason]], or null when
     * none comes in time.
     */
    EzyArray request(String command) throws InterruptedException {
        Thread.sleep(100); // the server drops a session's requests past 15 a second
        EzyArray commandData = EzyEntityFactory.newArrayBuilder()
            .append(command)
            .append(EzyEntityFactory.newObject())
            .build();
        client.send(EzyCommand.PLUGIN_REQUEST, EzyEntityFactory.newArrayBuilder()
            .append(pluginId)
            .append(commandData)
            .build());
        // After five seconds without a reply the queue is empty and poll gives null. Replies are
        // matched by arrival order, not by command, so a late reply would be taken by the next
        // request.
        await(() -> !responses.isEmpty());
        return responses.poll();
    }

    void close() {
        client.close();
    }

    private void await(Supplier<Boolean> done) throws InterruptedException {
        // The deadline is wall-clock time. done is checked before each pump, so a condition that
        // is already true returns at once.
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.get() && System.currentTimeMillis() < deadline) {
            client.processEvents();
            Thread.sleep(5);
        }
    }
}
