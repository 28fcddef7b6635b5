/*
 * Rejects each plugin request whose user lacks the socket monitor flag set at login, so only
 * admins holding an accepted role reach the request handlers.
 */
package com.sybetor.socket.monitor.plugin.interceptor;

import com.sybetor.socket.monitor.plugin.constant.Constants;
import com.tvd12.ezyfox.core.annotation.EzyRequestInterceptor;
import com.tvd12.ezyfox.core.exception.EzyBadRequestException;
import com.tvd12.ezyfoxserver.context.EzyPluginContext;
import com.tvd12.ezyfoxserver.entity.EzyUser;
import com.tvd12.ezyfoxserver.event.EzyUserSessionEvent;
import com.tvd12.ezyfoxserver.support.handler.EzyUserRequestInterceptor;

@EzyRequestInterceptor
public class SocketMonitorAdminRequestInterceptor implements EzyUserRequestInterceptor<EzyPluginContext> {

    @Override
    public void preHandle(
        EzyPluginContext context,
        EzyUserSessionEvent event,
        String command,
        Object data
    ) {
        EzyUser user = event.getUser();
        // A missing property, a false value or a non-Boolean value all count as denied, and so
        // does a request with no user; each case ends in a 403 bad-request exception.
        boolean allowed = user != null && Boolean.TRUE.equals(
            user.getProperty(Constants.USER_PROPERTY_SOCKET_MONITOR_ACCESSIBLE)
        );
        if (!allowed) {
            throw new EzyBadRequestException(Constants.ERROR_CODE_FORBIDDEN, "forbidden", true);
        }
    }
}
