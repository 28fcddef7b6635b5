package com.sybetor.socket.monitor.plugin;

import static org.junit.Assert.assertEquals;

import com.tvd12.ezyfox.entity.EzyArray;

import org.junit.Test;

public class CommandsTest {

    @Test
    public void liveTime() throws Exception {
        AdminClient client = AdminClient.login("super-admin-token");
        EzyArray response = client.request("liveTime");
        System.out.println("RESPONSE " + response);
        for (String c : new String[] {"activeThreads","concurrentSessions","concurrentUsers","cpuUsage","memoryUsage","networkTraffic","threadCount","trafficDetails","zoneList","serverCommands","settings"}) {
            System.out.println("RESPONSE " + client.request(c));
        }
        client.close();
        assertEquals("liveTime", response.get(0, String.class));
    }
}
