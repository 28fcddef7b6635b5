package com.sybetor.socket.monitor.plugin.constant;

public final class Constants {

    public static final String DEFAULT_FEATURE_NAME = "devops";
    public static final String MANAGEMENT_FEATURE_NAME = "management";

    private Constants() {
    }
}
