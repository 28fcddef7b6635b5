// Stand-in of the platform's login event helper, which can't be had: reads a user property by its type.
package org.youngmonkeys.sybetor.socket.util;

import com.tvd12.ezyfoxserver.event.EzyUserLoginEvent;

public final class EzyUserLoginEvents {

    private EzyUserLoginEvents() {}

    public static <T> T getUserPropertyByType(EzyUserLoginEvent event, Class<T> type) {
        return type.cast(event.getUserProperties().get(type));
    }
}
