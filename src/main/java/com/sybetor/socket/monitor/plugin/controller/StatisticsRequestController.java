/*
 * Answers the statistics commands: uptime, thread figures, session and user counts, CPU, memory
 * and network traffic. Process-level figures come from the shared SystemMonitor singleton.
 * Server-level figures come from the server's statistics and session manager, reached through the
 * inherited context helpers. Each handler reads its values when called and returns either a data
 * object for the marshaller or a small keyed object. Session and user counts sit under the
 * management feature; the other handlers use the default feature.
 */
package com.sybetor.socket.monitor.plugin.controller;

import com.sybetor.socket.monitor.plugin.constant.Commands;
import com.sybetor.socket.monitor.plugin.constant.Constants;
import com.sybetor.socket.monitor.plugin.data.CpuPoint;
import com.sybetor.socket.monitor.plugin.data.MemoryPoint;
import com.sybetor.socket.monitor.plugin.data.NetworkPoint;
import com.sybetor.socket.monitor.plugin.data.TrafficDetails;
import com.sybetor.socket.monitor.plugin.monitor.SystemMonitor;
import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.core.annotation.EzyDoHandle;
import com.tvd12.ezyfox.core.annotation.EzyRequestController;
import com.tvd12.ezyfox.entity.EzyObject;
import com.tvd12.ezyfox.factory.EzyEntityFactory;
import com.tvd12.ezyfox.monitor.EzyCpuMonitor;
import com.tvd12.ezyfox.monitor.EzyGcMonitor;
import com.tvd12.ezyfox.monitor.EzyMemoryMonitor;
import com.tvd12.ezyfox.monitor.EzyThreadsMonitor;
import com.tvd12.ezyfox.monitor.data.EzyThreadsDetail;
import com.tvd12.ezyfox.util.EzyEntityObjects;
import com.tvd12.ezyfoxserver.statistics.EzyStatistics;

@EzyRequestController
public class StatisticsRequestController extends AbstractController {

    @EzyFeature(Constants.DEFAULT_FEATURE_NAME)
    @EzyDoHandle(Commands.LIVE_TIME)
    public EzyObject liveTimeGet() {
        // Uptime in whole seconds: elapsed milliseconds divided by 1000, with integer division
        // dropping the rest. For example, a start 90500 ms ago gives 90.
        long liveTime = (System.currentTimeMillis() - getStatistics().getStartTime())/1000;
        return EzyEntityObjects.newObject("liveTime", liveTime);
    }

    @EzyFeature(Constants.DEFAULT_FEATURE_NAME)
    @EzyDoHandle(Commands.ACTIVE_THREADS)
    public EzyThreadsDetail activeThreadsGet() {
        // The returned detail goes through the marshaller, which applies the registered
        // threads-detail writer to shape the reply.
        return SystemMonitor.getInstance()
            .getThreadsMonitor()
            .getThreadsDetails();
    }

    @EzyFeature(Constants.MANAGEMENT_FEATURE_NAME)
    @EzyDoHandle(Commands.CONCURRENT_SESSIONS)
    public EzyObject currentSessionsGet() {
        // Counts sessions held by the server's session manager. This is a separate figure from the
        // user count below, which is summed per zone.
        int allSessionCount = getServer()
            .getSessionManager()
            .getAllSessionCount();
        return EzyEntityObjects.newObject("count", allSessionCount);
    }

    @EzyFeature(Constants.MANAGEMENT_FEATURE_NAME)
    @EzyDoHandle(Commands.CONCURRENT_USERS)
    public EzyObject currentUsersGet() {
        // Adds the user counts of all zones. Zones with 3 and 5 users give 8, and no zones at all
        // give 0.
        int allUserCount = getServerContext()
            .getZoneContexts()
            .stream()
            .mapToInt(it -> it.getZone().getUserManager().getUserCount())
            .sum();
        return EzyEntityObjects.newObject("count", allUserCount);
    }

    @EzyFeature(Constants.DEFAULT_FEATURE_NAME)
    @EzyDoHandle(Commands.CPU_USAGE)
    public CpuPoint cpuUsageGet() {
        // Both monitors come from the same singleton. Each load and activity value is read once,
        // when this request is handled.
        SystemMonitor monitor = SystemMonitor.getInstance();
        EzyGcMonitor gcMonitor = monitor.getGcMonitor();
        EzyCpuMonitor cpuMonitor = monitor.getCpuMonitor();
        return CpuPoint.builder()
            .systemCpuLoad(cpuMonitor.getSystemCpuLoad())
            .processCpuLoad(cpuMonitor.getProcessCpuLoad())
            .processGcActivity(gcMonitor.getProcessGcActivity())
            .build();
    }

    @EzyFeature(Constants.DEFAULT_FEATURE_NAME)
    @EzyDoHandle(Commands.MEMORY_USAGE)
    public MemoryPoint memoryUsageGet() {
        EzyMemoryMonitor memoryMonitor = SystemMonitor.getInstance().getMemoryMonitor();
        // The three figures are read one after another, so free and total memory may reflect
        // slightly different instants.
        return MemoryPoint.builder()
            .maxMemory(memoryMonitor.getMaxMemory())
            .freeMemory(memoryMonitor.getFreeMemory())
            .totalMemory(memoryMonitor.getTotalMemory())
            .build();
    }

    @EzyFeature(Constants.DEFAULT_FEATURE_NAME)
    @EzyDoHandle(Commands.NETWORK_TRAFFIC)
    public NetworkPoint networkTrafficGet() {
        // A new point is built from the server's statistics object on each request.
        return new NetworkPoint(getStatistics());
    }

    @EzyFeature(Constants.DEFAULT_FEATURE_NAME)
    @EzyDoHandle(Commands.THREAD_COUNT)
    public EzyObject threadsGet() {
        // Both counts come from the same threads monitor and are read when the request arrives.
        EzyThreadsMonitor threadsMonitor = SystemMonitor.getInstance().getThreadsMonitor();
        return EzyEntityFactory.newObjectBuilder()
            .append("threadCount", threadsMonitor.getThreadCount())
            .append("daemonThreadCount", threadsMonitor.getDaemonThreadCount())
            .build();
    }

    @EzyFeature(Constants.DEFAULT_FEATURE_NAME)
    @EzyDoHandle(Commands.TRAFFIC_DETAILS)
    public TrafficDetails trafficDetails() {
        return new TrafficDetails(getStatistics());
    }

    /**
     * Shared by the uptime, network and traffic handlers. It reads the statistics of the server
     * that hosts this plugin.
     */
    private EzyStatistics getStatistics() {
        return getServer().getStatistics();
    }
}
