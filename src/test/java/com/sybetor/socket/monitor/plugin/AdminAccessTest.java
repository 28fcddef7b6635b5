/*
 * Checks the role gate against the running server. Tokens of accepted roles get real answers, and
 * a reporter token gets an err reply with code 403 for every command. An unknown token fails at
 * login.
 */
package com.sybetor.socket.monitor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tvd12.ezyfox.entity.EzyArray;

import org.junit.Test;

public class AdminAccessTest {

    @Test
    public void anAdminHoldingAnAcceptedRoleGetsAnswers() throws Exception {
        for (String token : new String[] {"super-admin-token", "devops-token", "socket-management-token"}) {
            AdminClient client = AdminClient.login(token);
            assertEquals(token, "liveTime", client.request("liveTime").get(0, String.class));
            client.close();
        }
    }

    @Test
    public void anAdminHoldingNoAcceptedRoleGetsErrorForbiddenForEachCommand() throws Exception {
        AdminClient client = AdminClient.login("reporter-token");
        for (String command : AdminClient.COMMANDS) {
            EzyArray response = client.request(command);
            assertEquals(command, "err", response.get(0, String.class));
            // The error reply is [err, [code, reason]], so the code sits at index 0 of the inner
            // array.
            assertEquals(403, (int) response.get(1, EzyArray.class).get(0, int.class));
        }
        client.close();
    }

    @Test
    public void anUnknownTokenIsRefusedAtLogin() throws Exception {
        try {
            AdminClient.login("unknown-token");
            fail();
        } catch (IllegalStateException e) {
            // login throws IllegalStateException carrying the server's login error array, and its
            // text is expected to mention invalid token.
            assertTrue(e.getMessage(), e.getMessage().contains("invalid token"));
        }
    }
}
