/*
 * Hands the server this plugin's entry. The entry tells the framework which package to scan for
 * components such as controllers and writers.
 */
package com.sybetor.socket.monitor.plugin;

import com.tvd12.ezyfoxserver.ext.EzyAbstractPluginEntryLoader;
import com.tvd12.ezyfoxserver.ext.EzyPluginEntry;
import com.tvd12.ezyfoxserver.support.entry.EzyDefaultPluginEntry;

public class EntryLoader extends EzyAbstractPluginEntryLoader {

    @Override
    public EzyPluginEntry load() {
        return new Entry();
    }

    public static class Entry extends EzyDefaultPluginEntry {
        @Override
        protected String[] getScanablePackages() {
            return new String[]{
                    "com.sybetor.socket.monitor.plugin"
            };
        }
    }
}
