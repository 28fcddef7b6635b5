/*
 * Shared constants for the plugin: feature and role names, the forbidden error code, and the user
 * property key that login sets and the request interceptor reads.
 */
package com.sybetor.socket.monitor.plugin.constant;

public final class Constants {

    private Constants() {
    }

    public static final String DEFAULT_FEATURE_NAME = "devops";
    public static final String MANAGEMENT_FEATURE_NAME = "management";

    public static final String ROLE_NAME_SOCKET_MANAGEMENT = "socket_management";
    public static final String ROLE_DISPLAY_NAME_SOCKET_MANAGEMENT = "Socket Management";

    public static final int ERROR_CODE_FORBIDDEN = 403;

    public static final String USER_PROPERTY_SOCKET_MONITOR_ACCESSIBLE = "socketMonitorAccessible";
}
