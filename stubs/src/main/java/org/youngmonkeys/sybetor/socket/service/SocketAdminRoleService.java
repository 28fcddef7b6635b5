// Stand-in of the platform's admin role service, which can't be had.
package org.youngmonkeys.sybetor.socket.service;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import lombok.AllArgsConstructor;

import org.youngmonkeys.sybetor.entity.AdminRoleName;
import org.youngmonkeys.sybetor.socket.repo.SocketAdminRoleNameRepository;

@EzySingleton
@AllArgsConstructor
public class SocketAdminRoleService {

    private final SocketAdminRoleNameRepository adminRoleNameRepository;

    public AdminRoleName getAdminRoleNameByNameOrDisplayName(String name, String displayName) {
        return adminRoleNameRepository.findByNameOrDisplayName(name, displayName);
    }
}
