/*
 * Snapshot of max, free and total memory, made through its builder and only written out by
 * binding.
 */
package com.sybetor.socket.monitor.plugin.data;

import com.tvd12.ezyfox.binding.annotation.EzyObjectBinding;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
@EzyObjectBinding(read = false)
public class MemoryPoint {
    private final long maxMemory;
    private final long freeMemory;
    private final long totalMemory;
}
