// Stand-in of the platform's admin sign-in service, which can't be had: an admin access token gives
// the admin id that the stand-in's settings (application.properties) hold for it, else null.
package org.youngmonkeys.sybetor.socket.service;

import com.tvd12.ezyfox.bean.EzyBeanContext;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import lombok.AllArgsConstructor;

@EzySingleton
@AllArgsConstructor
public class SocketAdminService {

    private final EzyBeanContext beanContext;

    public Long getAdminIdByAccessToken(String adminAccessToken) {
        return beanContext.getProperty("admin." + adminAccessToken + ".id", Long.class);
    }
}
