/*
 * Seeds the socket_management admin role name at startup. When the container runs this
 * post-configuration bean, config() asks the role service to insert that name and its display name
 * unless a matching entry already exists.
 */
package com.sybetor.socket.monitor.plugin.config;

import com.sybetor.socket.monitor.plugin.constant.Constants;
import com.sybetor.socket.monitor.plugin.service.SocketMonitorAdminRoleService;
import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationAfter;

import lombok.AllArgsConstructor;

@EzyConfigurationAfter
@AllArgsConstructor
public class SocketMonitorPostConfig implements EzyBeanConfig {

    private final SocketMonitorAdminRoleService adminRoleService;

    @Override
    public void config() {
        adminRoleService.saveAdminRoleNameIfNotExists(
            Constants.ROLE_NAME_SOCKET_MANAGEMENT,
            Constants.ROLE_DISPLAY_NAME_SOCKET_MANAGEMENT
        );
    }
}
