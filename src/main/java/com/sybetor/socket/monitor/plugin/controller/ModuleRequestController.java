/*
 * Answers two commands with the same payload. Each builds a fresh ServerCommands value from the
 * server context on every request, and both sit under the default feature name.
 */
package com.sybetor.socket.monitor.plugin.controller;

import com.sybetor.socket.monitor.plugin.constant.Commands;
import com.sybetor.socket.monitor.plugin.constant.Constants;
import com.sybetor.socket.monitor.plugin.data.ServerCommands;
import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.core.annotation.EzyDoHandle;
import com.tvd12.ezyfox.core.annotation.EzyRequestController;

@EzyRequestController
public class ModuleRequestController extends AbstractController {

    @EzyFeature(Constants.DEFAULT_FEATURE_NAME)
    @EzyDoHandle(Commands.ZONE_LIST)
    public ServerCommands zoneList() {
        return ServerCommands.from(getServerContext());
    }

    /**
     * Returns exactly what zoneList returns; the two commands differ only in name, so a client may
     * send either one.
     */
    @EzyFeature(Constants.DEFAULT_FEATURE_NAME)
    @EzyDoHandle(Commands.SERVER_COMMANDS)
    public ServerCommands moduleCommandsGet() {
        return ServerCommands.from(getServerContext());
    }
}
