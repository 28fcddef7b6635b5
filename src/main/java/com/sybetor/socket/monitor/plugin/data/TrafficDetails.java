/*
 * Copies eight cumulative counters out of the server statistics at construction, each through
 * NetworkPoint.sum. They are read, written, dropped-in and write-error counts, for bytes and for
 * packets. Later traffic never changes an instance.
 */
package com.sybetor.socket.monitor.plugin.data;

import static com.sybetor.socket.monitor.plugin.data.NetworkPoint.sum;

import com.tvd12.ezyfox.binding.annotation.EzyObjectBinding;
import com.tvd12.ezyfoxserver.statistics.EzyNetworkRoStats;
import com.tvd12.ezyfoxserver.statistics.EzyStatistics;

import lombok.Getter;

/**
 * The traffic totals since startup, socket and websocket together.
 */
@Getter
@EzyObjectBinding(read = false)
public class TrafficDetails {
    private final long readBytes;
    private final long writtenBytes;
    private final long droppedInBytes;
    private final long writeErrorBytes;
    private final long readPackets;
    private final long writtenPackets;
    private final long droppedInPackets;
    private final long writeErrorPackets;

    /**
     * Each field makes its own two stats reads, so the eight values are taken one after another
     * rather than at one instant. A counter may move between reads.
     */
    public TrafficDetails(EzyStatistics statistics) {
        this.readBytes = sum(statistics, EzyNetworkRoStats::getReadBytes);
        this.writtenBytes = sum(statistics, EzyNetworkRoStats::getWrittenBytes);
        this.droppedInBytes = sum(statistics, EzyNetworkRoStats::getDroppedInBytes);
        this.writeErrorBytes = sum(statistics, EzyNetworkRoStats::getWriteErrorBytes);
        this.readPackets = sum(statistics, EzyNetworkRoStats::getReadPackets);
        this.writtenPackets = sum(statistics, EzyNetworkRoStats::getWrittenPackets);
        this.droppedInPackets = sum(statistics, EzyNetworkRoStats::getDroppedInPackets);
        this.writeErrorPackets = sum(statistics, EzyNetworkRoStats::getWriteErrorPackets);
    }
}
