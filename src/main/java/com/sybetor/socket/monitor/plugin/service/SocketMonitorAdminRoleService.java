/*
 * Inserts an admin role name row only when the lookup by name or display name finds nothing. It
 * stamps the creation and update times from the shared clock.
 */
package com.sybetor.socket.monitor.plugin.service;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;

import org.youngmonkeys.sybetor.entity.AdminRoleName;
import org.youngmonkeys.sybetor.socket.repo.SocketAdminRoleNameRepository;
import org.youngmonkeys.sybetor.socket.service.SocketAdminRoleService;
import org.youngmonkeys.sybetor.time.ClockProxy;

@AllArgsConstructor
@EzySingleton
public class SocketMonitorAdminRoleService {

    private final ClockProxy clock;
    private final SocketAdminRoleService adminRoleService;
    private final SocketAdminRoleNameRepository adminRoleNameRepository;

    public void saveAdminRoleNameIfNotExists(String name, String displayName) {
        // Any non-null result skips the insert, so repeated calls, such as one at each startup, do
        // not save a second row for the same role.
        boolean existed = adminRoleService.getAdminRoleNameByNameOrDisplayName(name, displayName) != null;
        if (existed) {
            return;
        }
        AdminRoleName entity = new AdminRoleName();
        entity.setName(name);
        entity.setDisplayName(displayName);
        entity.setPriority(127);
        // One clock reading fills both timestamps, so a new row starts with equal created and
        // updated times.
        LocalDateTime now = clock.nowDateTime();
        entity.setCreatedAt(now);
        entity.setUpdatedAt(now);
        adminRoleNameRepository.save(entity);
    }
}
