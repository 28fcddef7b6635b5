package com.sybetor.socket.monitor.plugin.monitor;

import com.tvd12.ezyfox.monitor.EzyMonitor;

/**
 * One shared set of the cpu, gc, memory and threads monitors, so that the cpu load is measured
 * since the previous request.
 */
public final class SystemMonitor extends EzyMonitor {

    private static final SystemMonitor INSTANCE = new SystemMonitor();

    private SystemMonitor() {
    }

    public static SystemMonitor getInstance() {
        return INSTANCE;
    }
}
