// Stand-in of the platform's admin role name repository, which can't be had.
package org.youngmonkeys.sybetor.socket.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyQuery;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.youngmonkeys.sybetor.entity.AdminRoleName;

@EzyRepository
public interface SocketAdminRoleNameRepository extends EzyDatabaseRepository<Long, AdminRoleName> {

    @EzyQuery("SELECT e FROM AdminRoleName e WHERE e.name = ?0 OR e.displayName = ?1")
    AdminRoleName findByNameOrDisplayName(String name, String displayName);
}
