// Stand-in of the platform's admin role name entity, which can't be had.
package org.youngmonkeys.sybetor.entity;

import java.time.LocalDateTime;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
@Table(name = "admin_role_names")
public class AdminRoleName {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String name;
    private String displayName;
    private int priority;
    private LocalDateTime createdAt;
    private LocalDateTime updatedAt;
}
