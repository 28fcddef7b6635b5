package com.sybetor.socket.monitor.plugin.controller;

import com.tvd12.ezyfox.core.annotation.EzyEventHandler;
import com.tvd12.ezyfoxserver.context.EzyPluginContext;
import com.tvd12.ezyfoxserver.event.EzyUserLoginEvent;

import org.youngmonkeys.sybetor.socket.controller.SocketLoginController;
import org.youngmonkeys.sybetor.socket.data.SocketLoginData;
import org.youngmonkeys.sybetor.socket.data.SocketUserData;
import org.youngmonkeys.sybetor.socket.event.EzyUserLoginEvents;
import org.youngmonkeys.sybetor.socket.service.SocketAdminService;
import org.youngmonkeys.sybetor.socket.service.SocketUserService;

/**
 * A priority just below Integer.MAX_VALUE places this handler at a fixed position among other
 * USER_LOGIN handlers.
 */
@EzyEventHandler(
		event = "USER_LOGIN",
		priority = Integer.MAX_VALUE - 1
)
public class AdminLoginController extends SocketLoginController {

	public AdminLoginController(SocketAdminService adminService, SocketUserService userService) {
		super(adminService, userService);
	}

	@Override
	protected SocketUserData handleUserLogin(EzyUserLoginEvent event, String userAccessToken) {
		SocketLoginData data = EzyUserLoginEvents.getLoginData(event);
		return handleAdminLogin(event, data.getAdminAccessToken());
	}

	@Override
	protected void doOnAuthenticated(EzyPluginContext context, EzyUserLoginEvent event) {
		SocketUserData socketUserData = org.youngmonkeys.sybetor.socket.util.EzyUserLoginEvents.getUserPropertyByType(
			event,
			SocketUserData.class
		);
		// A user that did not resolve as admin gets one more admin login attempt with the same
		// token, and the result is discarded.
		if (!socketUserData.isAdmin()) {
			SocketLoginData data = EzyUserLoginEvents.getLoginData(event);
			handleAdminLogin(event, data.getAdminAccessToken());
		}
	}
}
