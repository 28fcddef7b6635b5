/*
 * Logs one super admin in for the whole class and checks the shape and plausible ranges of each
 * command's answer. answer asserts that the reply echoes the command name, then returns its data
 * object. A null reply after a timeout therefore fails there with a NullPointerException.
 */
package com.sybetor.socket.monitor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tvd12.ezyfox.entity.EzyArray;
import com.tvd12.ezyfox.entity.EzyObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommandsTest {

    private static AdminClient client;

    @BeforeClass
    public static void login() throws Exception {
        client = AdminClient.login("super-admin-token");
    }

    @AfterClass
    public static void close() {
        client.close();
    }

    private static EzyObject answer(String command) throws Exception {
        EzyArray response = client.request(command);
        assertEquals(command, response.get(0, String.class));
        return response.get(1, EzyObject.class);
    }

    @Test
    public void liveTime() throws Exception {
        long liveTime = answer("liveTime").get("liveTime", long.class);
        // The server started in this same JVM shortly before, so its live time is expected to be
        // below 3600.
        assertTrue(liveTime >= 0 && liveTime < 3600);
    }

    @Test
    public void activeThreads() throws Exception {
        EzyObject answer = answer("activeThreads");
        assertTrue(answer.containsKey("totalThreadsCpuTime"));
        List<Map> threads = answer.get("threads", EzyArray.class).toList(Map.class);
        // Server and test share one JVM, so the test's own thread must appear among the reported
        // threads, with a cpu time.
        assertTrue(threads.stream()
            .anyMatch(it -> Thread.currentThread().getName().equals(it.get("name")) && it.containsKey("cpuTime")));
    }

    @Test
    public void concurrentSessions() throws Exception {
        // The test client itself counts as one session and one user, hence at least 1.
        assertTrue(answer("concurrentSessions").get("count", int.class) >= 1);
    }

    @Test
    public void concurrentUsers() throws Exception {
        assertTrue(answer("concurrentUsers").get("count", int.class) >= 1);
    }

    @Test
    public void cpuUsage() throws Exception {
        EzyObject answer = answer("cpuUsage");
        assertTrue(answer.get("systemCpuLoad", double.class) >= 0);
        assertTrue(answer.get("processCpuLoad", double.class) >= 0);
        assertTrue(answer.get("processGcActivity", double.class) >= 0);
    }

    @Test
    public void memoryUsage() throws Exception {
        EzyObject answer = answer("memoryUsage");
        // Same JVM again, so the server's max memory equals this runtime's.
        assertEquals(Runtime.getRuntime().maxMemory(), (long) answer.get("maxMemory", long.class));
        assertTrue(answer.get("totalMemory", long.class) >= answer.get("freeMemory", long.class));
    }

    @Test
    public void networkTraffic() throws Exception {
        EzyObject answer = answer("networkTraffic");
        // Expects bytes read within the current second, which this request itself supplies.
        assertTrue(answer.get("readBytesPerSecond", long.class) > 0);
        assertTrue(answer.containsKey("writtenBytesPerSecond"));
    }

    @Test
    public void threadCount() throws Exception {
        EzyObject answer = answer("threadCount");
        // The main thread is not a daemon, so the total must exceed the daemon count.
        assertTrue(answer.get("threadCount", int.class) > answer.get("daemonThreadCount", int.class));
    }

    @Test
    public void trafficDetails() throws Exception {
        EzyObject answer = answer("trafficDetails");
        for (String key : new String[] {"readBytes", "writtenBytes", "readPackets", "writtenPackets"}) {
            assertTrue(key, answer.get(key, long.class) > 0);
        }
        // No packets are expected to be dropped or to fail on this local connection at this low
        // rate.
        assertEquals(0L, (long) answer.get("droppedInPackets", long.class));
        assertEquals(0L, (long) answer.get("writeErrorPackets", long.class));
    }

    private static void assertListsThePluginCommands(String command) throws Exception {
        // Follows the path ServerCommands.from builds, down to the command set of the plugin in
        // zone platform.
        EzyArray commands = answer(command).get("zones", EzyObject.class)
            .get("platform", EzyObject.class)
            .get("plugins", EzyObject.class)
            .get("socket-monitor", EzyArray.class);
        // Equal size plus containsAll means the registered set is exactly COMMANDS, with nothing
        // extra.
        assertEquals(AdminClient.COMMANDS.length, commands.size());
        assertTrue(commands.toList(String.class).containsAll(Arrays.asList(AdminClient.COMMANDS)));
    }

    @Test
    public void zoneList() throws Exception {
        assertListsThePluginCommands("zoneList");
    }

    @Test
    public void serverCommands() throws Exception {
        assertListsThePluginCommands("serverCommands");
    }

    @Test
    public void settings() throws Exception {
        EzyObject socket = answer("settings").get("socket", EzyObject.class);
        // 3005 is expected to be the socket.port from the application.properties that
        // SocketServerStarter reads.
        assertEquals(3005, (int) socket.get("port", int.class));
        assertEquals("127.0.0.1", socket.get("address", String.class));
    }
}
