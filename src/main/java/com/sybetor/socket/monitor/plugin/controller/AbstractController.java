/*
 * Base for the request controllers. It holds the plugin context that the bean container injects,
 * and climbs from it to the server context and the server.
 */
package com.sybetor.socket.monitor.plugin.controller;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyfoxserver.EzyServer;
import com.tvd12.ezyfoxserver.context.EzyPluginContext;
import com.tvd12.ezyfoxserver.context.EzyServerContext;

public class AbstractController {

    @EzyAutoBind
    protected EzyPluginContext pluginContext;

    protected EzyServerContext getServerContext() {
        // Climbs two levels, from the plugin context to the server context. It needs pluginContext
        // to have been injected first, or it throws NullPointerException.
        return pluginContext.getParent().getParent();
    }

    protected EzyServer getServer() {
        return getServerContext().getServer();
    }
}
