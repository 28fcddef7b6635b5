// Stand-in of the platform's login event helper, which can't be had: reads the login data object.
package org.youngmonkeys.sybetor.socket.event;

import com.tvd12.ezyfox.entity.EzyObject;
import com.tvd12.ezyfoxserver.event.EzyUserLoginEvent;

import org.youngmonkeys.sybetor.socket.data.SocketLoginData;

public final class EzyUserLoginEvents {

    private EzyUserLoginEvents() {}

    public static SocketLoginData getLoginData(EzyUserLoginEvent event) {
        EzyObject data = event.getData();
        return new SocketLoginData(
            data.get("accessToken", String.class, null),
            data.get("adminAccessToken", String.class, null)
        );
    }
}
