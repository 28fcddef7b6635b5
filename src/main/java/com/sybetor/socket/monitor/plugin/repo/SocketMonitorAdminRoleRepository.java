/*
 * Repository for admin role assignments, with one query that the permission check uses.
 */
package com.sybetor.socket.monitor.plugin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import java.util.Collection;

import org.youngmonkeys.sybetor.entity.AdminRole;
import org.youngmonkeys.sybetor.result.IdResult;

@EzyRepository
public interface SocketMonitorAdminRoleRepository
    extends EzyDatabaseRepository<Long, AdminRole> {

    /**
     * Joins each assignment to its role name and returns an id when the admin holds any role named
     * in the collection; a null result means no match.
     */
    @EzyQuery(
        "SELECT e.id FROM AdminRole e "
            + "INNER JOIN AdminRoleName a ON e.roleId = a.id "
            + "WHERE a.name IN ?0 AND e.adminId = ?1"
    )
    IdResult findIdByRoleNamesAndAdminId(Collection<String> roleNames, long adminId);
}
