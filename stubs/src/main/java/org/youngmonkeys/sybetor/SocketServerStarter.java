// Stand-in of the host platform's start, which can't be had: it starts the database, then the
// embedded EzyFox server on localhost with one zone and the socket monitor plugin, and gives the
// admins of the stand-in's settings (application.properties) their role rows.
package org.youngmonkeys.sybetor;

import com.sybetor.socket.monitor.plugin.EntryLoader;
import com.tvd12.ezyfoxserver.constant.EzyEventType;
import com.tvd12.ezyfoxserver.context.EzyServerContext;
import com.tvd12.ezyfoxserver.embedded.EzyEmbeddedServer;
import com.tvd12.ezyfoxserver.setting.EzyPluginSettingBuilder;
import com.tvd12.ezyfoxserver.setting.EzySettingsBuilder;
import com.tvd12.ezyfoxserver.setting.EzySocketSettingBuilder;
import com.tvd12.ezyfoxserver.setting.EzyWebSocketSettingBuilder;
import com.tvd12.ezyfoxserver.setting.EzyZoneSettingBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Properties;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.youngmonkeys.sybetor.entity.AdminRole;
import org.youngmonkeys.sybetor.entity.AdminRoleName;
import org.youngmonkeys.sybetor.socket.config.SocketDatabaseConfig;

public final class SocketServerStarter {

    public static final String ZONE_NAME = "platform";
    public static final String PLUGIN_NAME = "socket-monitor";

    private SocketServerStarter() {}

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    public static EzyServerContext start() throws Exception {
        Properties settings = loadSettings();
        EntityManagerFactory entityManagerFactory = SocketDatabaseConfig.start();
        EzyServerContext serverContext = EzyEmbeddedServer.builder()
            .settings(new EzySettingsBuilder()
                .socket(new EzySocketSettingBuilder()
                    .address("127.0.0.1")
                    .port(Integer.parseInt(settings.getProperty("socket.port")))
                    .build())
                .websocket(new EzyWebSocketSettingBuilder().active(false).build())
                .zone(new EzyZoneSettingBuilder()
                    .name(ZONE_NAME)
                    .plugin(new EzyPluginSettingBuilder()
                        .name(PLUGIN_NAME)
                        .entryLoader(EntryLoader.class)
                        .packageName("org.youngmonkeys.sybetor")
                        .addListenEvent(EzyEventType.USER_LOGIN)
                        .build())
                    .build())
                .build())
            .build()
            .start();
        giveAdminRoles(entityManagerFactory, settings);
        return serverContext;
    }

    private static Properties loadSettings() throws IOException {
        Properties settings = new Properties();
        try (InputStream input = SocketServerStarter.class.getResourceAsStream("/application.properties")) {
            settings.load(input);
        }
        return settings;
    }

    private static void giveAdminRoles(EntityManagerFactory entityManagerFactory, Properties settings) {
        EntityManager entityManager = entityManagerFactory.createEntityManager();
        entityManager.getTransaction().begin();
        for (String key : settings.stringPropertyNames()) {
            if (!key.startsWith("admin.") || !key.endsWith(".roles")) {
                continue;
            }
            String idKey = key.substring(0, key.length() - "roles".length()) + "id";
            long adminId = Long.parseLong(settings.getProperty(idKey));
            for (String roleName : settings.getProperty(key).split(",")) {
                AdminRole adminRole = new AdminRole();
                adminRole.setAdminId(adminId);
                adminRole.setRoleId(getOrSaveRoleName(entityManager, roleName.trim()).getId());
                entityManager.persist(adminRole);
            }
        }
        entityManager.getTransaction().commit();
        entityManager.close();
    }

    private static AdminRoleName getOrSaveRoleName(EntityManager entityManager, String name) {
        List<AdminRoleName> found = entityManager
            .createQuery("SELECT e FROM AdminRoleName e WHERE e.name = ?1", AdminRoleName.class)
            .setParameter(1, name)
            .getResultList();
        if (!found.isEmpty()) {
            return found.get(0);
        }
        AdminRoleName roleName = new AdminRoleName();
        roleName.setName(name);
        roleName.setDisplayName(name);
        LocalDateTime now = LocalDateTime.now();
        roleName.setCreatedAt(now);
        roleName.setUpdatedAt(now);
        entityManager.persist(roleName);
        return roleName;
    }
}
