/*
 * Reads the per-second byte counters from the server statistics once, at construction, so an
 * instance never changes after that. Binding only writes it out.
 */
package com.sybetor.socket.monitor.plugin.data;

import com.tvd12.ezyfox.binding.annotation.EzyObjectBinding;
import com.tvd12.ezyfoxserver.statistics.EzyNetworkRoStats;
import com.tvd12.ezyfoxserver.statistics.EzyStatistics;

import java.util.function.ToLongFunction;

import lombok.Getter;

/**
 * The traffic of the current second, socket and websocket together.
 */
@Getter
@EzyObjectBinding(read = false)
public class NetworkPoint {
    private final long readBytesPerSecond;
    private final long writtenBytesPerSecond;

    public NetworkPoint(EzyStatistics statistics) {
        this.readBytesPerSecond = sum(statistics, EzyNetworkRoStats::getReadBytesPerSecond);
        this.writtenBytesPerSecond = sum(statistics, EzyNetworkRoStats::getWrittenBytesPerSecond);
    }

    /**
     * Adds the chosen counter of the socket network stats to the same counter of the websocket
     * stats. For example, 300 read bytes per second on socket and 200 on websocket give 500.
     * TrafficDetails reuses this for its totals.
     */
    static long sum(EzyStatistics statistics, ToLongFunction<EzyNetworkRoStats> value) {
        return value.applyAsLong(statistics.getSocketStats().getNetworkStats())
            + value.applyAsLong(statistics.getWebSocketStats().getNetworkStats());
    }
}
