// Stand-in of the platform's login controller, which can't be had: a USER_LOGIN plugin event controller.
package org.youngmonkeys.sybetor.socket.controller;

import com.tvd12.ezyfoxserver.constant.EzyLoginError;
import com.tvd12.ezyfoxserver.context.EzyPluginContext;
import com.tvd12.ezyfoxserver.controller.EzyAbstractPluginEventController;
import com.tvd12.ezyfoxserver.event.EzyUserLoginEvent;
import com.tvd12.ezyfoxserver.exception.EzyLoginErrorException;

import lombok.AllArgsConstructor;

import org.youngmonkeys.sybetor.socket.data.SocketUserData;
import org.youngmonkeys.sybetor.socket.event.EzyUserLoginEvents;
import org.youngmonkeys.sybetor.socket.service.SocketAdminService;
import org.youngmonkeys.sybetor.socket.service.SocketUserService;

@AllArgsConstructor
public abstract class SocketLoginController extends EzyAbstractPluginEventController<EzyUserLoginEvent> {

    protected final SocketAdminService adminService;
    protected final SocketUserService userService;

    @Override
    public void handle(EzyPluginContext context, EzyUserLoginEvent event) {
        String userAccessToken = EzyUserLoginEvents.getLoginData(event).getAccessToken();
        event.setUserProperty(SocketUserData.class, handleUserLogin(event, userAccessToken));
        doOnAuthenticated(context, event);
    }

    protected abstract SocketUserData handleUserLogin(EzyUserLoginEvent event, String userAccessToken);

    protected SocketUserData handleAdminLogin(EzyUserLoginEvent event, String adminAccessToken) {
        Long adminId = adminService.getAdminIdByAccessToken(adminAccessToken);
        if (adminId == null) {
            throw new EzyLoginErrorException(EzyLoginError.INVALID_TOKEN);
        }
        return new SocketUserData(true, adminId);
    }

    protected void doOnAuthenticated(EzyPluginContext context, EzyUserLoginEvent event) {}
}
