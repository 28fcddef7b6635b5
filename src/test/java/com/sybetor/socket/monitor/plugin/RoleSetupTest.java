/*
 * Checks the role-name rows written at server start, querying the shared H2 database through a
 * fresh EntityManager each time. The first test expects exactly one socket_management row whose
 * created and updated times are equal, so it was never updated. The second calls the role service
 * directly and expects no row when the display name is already in use.
 */
package com.sybetor.socket.monitor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybetor.socket.monitor.plugin.service.SocketMonitorAdminRoleService;
import com.tvd12.ezyfox.bean.EzyBeanContext;

import java.util.List;
import javax.persistence.EntityManager;

import org.junit.Test;
import org.youngmonkeys.sybetor.SocketServerStarter;
import org.youngmonkeys.sybetor.entity.AdminRoleName;
import org.youngmonkeys.sybetor.socket.config.SocketDatabaseConfig;

public class RoleSetupTest {

    private static List<AdminRoleName> roleNamesByName(String name) {
        EntityManager entityManager = SocketDatabaseConfig.start().createEntityManager();
        try {
            return entityManager
                .createQuery("SELECT e FROM AdminRoleName e WHERE e.name = ?1", AdminRoleName.class)
                .setParameter(1, name)
                .getResultList();
        } finally {
            entityManager.close();
        }
    }

    @Test
    public void theStartSavesTheSocketManagementRoleNameOnce() throws Exception {
        // Called only to make sure the server start, and so the plugin's role setup, has run
        // before the query.
        AdminClient.serverContext();
        List<AdminRoleName> roleNames = roleNamesByName("socket_management");
        assertEquals(1, roleNames.size());
        AdminRoleName roleName = roleNames.get(0);
        assertEquals("Socket Management", roleName.getDisplayName());
        assertEquals(127, roleName.getPriority());
        assertEquals(roleName.getCreatedAt(), roleName.getUpdatedAt());
    }

    @Test
    public void aRoleNameHoldingTheDisplayNamePreventsTheInsert() throws Exception {
        EzyBeanContext beanContext = AdminClient.serverContext()
            .getZoneContext(SocketServerStarter.ZONE_NAME)
            .getPluginContext(SocketServerStarter.PLUGIN_NAME)
            .getProperty(EzyBeanContext.class);
        // Socket Management is already the display name of the row saved at start, so this new
        // name is expected not to be inserted.
        beanContext.getSingleton(SocketMonitorAdminRoleService.class)
            .saveAdminRoleNameIfNotExists("socket_operations", "Socket Management");
        assertTrue(roleNamesByName("socket_operations").isEmpty());
    }
}
