/*
 * Builds a nested map from a server context: zone name, then the keys apps and plugins, then
 * module name, then the command set stored as that module's COMMANDS property. from walks every
 * zone context and calls commandsByName once for its apps and once for its plugins. It passes each
 * call a function that reads that kind's setting name. The result is only written out by binding,
 * never read back.
 */
package com.sybetor.socket.monitor.plugin.data;

import static com.tvd12.ezyfoxserver.support.constant.EzySupportConstants.COMMANDS;

import com.tvd12.ezyfox.binding.annotation.EzyObjectBinding;
import com.tvd12.ezyfoxserver.context.EzyServerContext;
import com.tvd12.ezyfoxserver.context.EzyZoneChildContext;
import com.tvd12.ezyfoxserver.context.EzyZoneContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Each zone by name, and under it its apps and plugins by name with the commands each registered.
 */
@Getter
@AllArgsConstructor
@EzyObjectBinding(read = false)
public class ServerCommands {
    private final Map<String, Map<String, Map<String, Set<String>>>> zones;

    public static ServerCommands from(EzyServerContext serverContext) {
        Map<String, Map<String, Map<String, Set<String>>>> zones = new HashMap<>();
        for (EzyZoneContext zoneContext : serverContext.getZoneContexts()) {
            Map<String, Map<String, Set<String>>> modules = new HashMap<>();
            modules.put("apps", commandsByName(
                zoneContext.getAppContexts(),
                it -> it.getApp().getSetting().getName()
            ));
            modules.put("plugins", commandsByName(
                zoneContext.getPluginContexts(),
                it -> it.getPlugin().getSetting().getName()
            ));
            // A later zone with the same setting name replaces the earlier one in the map.
            zones.put(zoneContext.getZone().getSetting().getName(), modules);
        }
        return new ServerCommands(zones);
    }

    private static <C extends EzyZoneChildContext> Map<String, Set<String>> commandsByName(
        Collection<C> contexts,
        Function<C, String> nameOf
    ) {
        Map<String, Set<String>> commandsByName = new HashMap<>();
        for (C context : contexts) {
            // A repeated module name keeps only the last module's command set.
            commandsByName.put(nameOf.apply(context), context.getProperty(COMMANDS));
        }
        return commandsByName;
    }
}
