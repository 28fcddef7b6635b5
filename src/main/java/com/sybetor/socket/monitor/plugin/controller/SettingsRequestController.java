/*
 * Answers the settings command with the running server's settings, converted to a plain map and
 * gated by the default feature.
 */
package com.sybetor.socket.monitor.plugin.controller;

import com.sybetor.socket.monitor.plugin.constant.Commands;
import com.sybetor.socket.monitor.plugin.constant.Constants;
import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.core.annotation.EzyDoHandle;
import com.tvd12.ezyfox.core.annotation.EzyRequestController;

import java.util.Map;

@EzyRequestController
public class SettingsRequestController extends AbstractController {

    @EzyFeature(Constants.DEFAULT_FEATURE_NAME)
    @EzyDoHandle(Commands.SETTINGS)
    public Map<Object, Object> settingsGet() {
        // The map is built again on every request rather than cached in this controller.
        return getServer()
            .getSettings()
            .toMap();
    }
}
