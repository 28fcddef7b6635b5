/*
 * Decides whether an admin may use the socket monitor by asking the role repository for any
 * assignment to one of a fixed set of accepted role names.
 */
package com.sybetor.socket.monitor.plugin.service;

import com.sybetor.socket.monitor.plugin.constant.Constants;
import com.sybetor.socket.monitor.plugin.repo.SocketMonitorAdminRoleRepository;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.collect.Sets;

import java.util.Set;

import lombok.AllArgsConstructor;

@AllArgsConstructor
@EzySingleton
public class SocketMonitorAdminPermissionService {

    private final SocketMonitorAdminRoleRepository adminRoleRepository;

    /**
     * Holding any one of these three names is enough: super_admin, the devops feature name, or the
     * socket_management role seeded at startup.
     */
    private static final Set<String> ACCEPTED_ROLE_NAMES =
        Sets.newHashSet(
            "super_admin",
            Constants.DEFAULT_FEATURE_NAME,
            Constants.ROLE_NAME_SOCKET_MANAGEMENT
        );

    public boolean hasPermission(long adminId) {
        return adminRoleRepository.findIdByRoleNamesAndAdminId(ACCEPTED_ROLE_NAMES, adminId) != null;
    }
}
