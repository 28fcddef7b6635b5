/*
 * Command names that the request controllers bind their handlers to through EzyDoHandle, so a
 * request's command string picks the handler that answers it.
 */
package com.sybetor.socket.monitor.plugin.constant;

public final class Commands {

    /**
     * These four are answered from server statistics, the session manager or zone contexts.
     */
    public static final String LIVE_TIME = "liveTime";
    public static final String CONCURRENT_SESSIONS = "concurrentSessions";
    public static final String CONCURRENT_USERS = "concurrentUsers";
    public static final String TRAFFIC_DETAILS = "trafficDetails";

    public static final String CPU_USAGE = "cpuUsage";
    public static final String MEMORY_USAGE = "memoryUsage";
    public static final String NETWORK_TRAFFIC = "networkTraffic";
    public static final String THREAD_COUNT = "threadCount";
    public static final String ACTIVE_THREADS = "activeThreads";

    /**
     * ZONE_LIST and SERVER_COMMANDS currently return the same response.
     */
    public static final String ZONE_LIST = "zoneList";
    public static final String SERVER_COMMANDS = "serverCommands";
    public static final String SETTINGS = "settings";

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private Commands() {
    }
}
