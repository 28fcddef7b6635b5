/*
 * Write-only snapshot of system cpu load, process cpu load and gc activity, made through its
 * builder.
 */
package com.sybetor.socket.monitor.plugin.data;

import com.tvd12.ezyfox.binding.annotation.EzyObjectBinding;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
@EzyObjectBinding(read = false)
public class CpuPoint {
    private final double systemCpuLoad;
    private final double processCpuLoad;
    private final double processGcActivity;
}
