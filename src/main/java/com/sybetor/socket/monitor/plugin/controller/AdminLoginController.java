/*
 * Authenticates socket logins as admin logins and records on the login event whether the admin may
 * use the socket monitor. Both the user-login hook and the post-authentication hook go through
 * handleAdminLogin. That method delegates to the base controller, then stores the permission check
 * result under the socketMonitorAccessible user property, which is the flag the request
 * interceptor later requires.
 */
package com.sybetor.socket.monitor.plugin.controller;

import com.sybetor.socket.monitor.plugin.constant.Constants;
import com.sybetor.socket.monitor.plugin.service.SocketMonitorAdminPermissionService;
import com.tvd12.ezyfox.core.annotation.EzyEventHandler;
import com.tvd12.ezyfoxserver.context.EzyPluginContext;
import com.tvd12.ezyfoxserver.event.EzyUserLoginEvent;

import org.youngmonkeys.sybetor.socket.controller.SocketLoginController;
import org.youngmonkeys.sybetor.socket.data.SocketLoginData;
import org.youngmonkeys.sybetor.socket.data.SocketUserData;
import org.youngmonkeys.sybetor.socket.event.EzyUserLoginEvents;
import org.youngmonkeys.sybetor.socket.service.SocketAdminService;
import org.youngmonkeys.sybetor.socket.service.SocketUserService;

@EzyEventHandler(
    event = "USER_LOGIN",
    priority = Integer.MAX_VALUE - 1
)
public class AdminLoginController extends SocketLoginController {

    private final SocketMonitorAdminPermissionService permissionService;

    public AdminLoginController(
        SocketAdminService adminService,
        SocketUserService userService,
        SocketMonitorAdminPermissionService permissionService
    ) {
        super(adminService, userService);
        this.permissionService = permissionService;
    }

    @Override
    protected SocketUserData handleUserLogin(EzyUserLoginEvent event, String userAccessToken) {
        SocketLoginData data = EzyUserLoginEvents.getLoginData(event);
        return handleAdminLogin(event, data.getAdminAccessToken());
    }

    @Override
    protected void doOnAuthenticated(EzyPluginContext context, EzyUserLoginEvent event) {
        SocketUserData socketUserData = org.youngmonkeys.sybetor.socket.util.EzyUserLoginEvents
            .getUserPropertyByType(event, SocketUserData.class);
        // If an earlier step already stored admin user data, only the access flag is recomputed.
        // Otherwise the admin token is authenticated here, which also sets the flag, and the
        // result is stored as the SocketUserData property.
        if (socketUserData != null && socketUserData.isAdmin()) {
            setSocketMonitorAccessible(event, socketUserData.getAdminId());
        } else {
            SocketLoginData data = EzyUserLoginEvents.getLoginData(event);
            socketUserData = handleAdminLogin(event, data.getAdminAccessToken());
            event.setUserProperty(SocketUserData.class, socketUserData);
        }
    }

    @Override
    protected SocketUserData handleAdminLogin(EzyUserLoginEvent event, String adminAccessToken) {
        SocketUserData socketUserData = super.handleAdminLogin(event, adminAccessToken);
        setSocketMonitorAccessible(event, socketUserData.getAdminId());
        return socketUserData;
    }

    private void setSocketMonitorAccessible(EzyUserLoginEvent event, long adminId) {
        event.setUserProperty(
            Constants.USER_PROPERTY_SOCKET_MONITOR_ACCESSIBLE,
            permissionService.hasPermission(adminId)
        );
    }
}
