// Stand-in of the platform's database, which can't be had: an H2 database through ezydata-jpa and
// Hibernate, its schema made from the entities. Before the plugin's beans load, it hands the plugin's
// bean context the repositories of every package that the context scans (the plugin's and its own).
package org.youngmonkeys.sybetor.socket.config;

import com.tvd12.ezydata.database.EzySimpleDatabaseContext;
import com.tvd12.ezydata.jpa.EzyJpaDatabaseContextBuilder;
import com.tvd12.ezydata.jpa.loader.EzyJpaEntityManagerFactoryLoader;
import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.EzyPackagesToScanAware;
import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.EzySingletonFactoryAware;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationBefore;

import java.util.Set;
import javax.persistence.EntityManagerFactory;

import lombok.Setter;

import org.h2.jdbcx.JdbcDataSource;

@Setter
@EzyConfigurationBefore
public class SocketDatabaseConfig implements EzyBeanConfig, EzySingletonFactoryAware, EzyPackagesToScanAware {

    private static EntityManagerFactory entityManagerFactory;

    private EzySingletonFactory singletonFactory;
    private Set<String> packagesToScan;

    public static synchronized EntityManagerFactory start() {
        if (entityManagerFactory == null) {
            JdbcDataSource dataSource = new JdbcDataSource();
            dataSource.setURL("jdbc:h2:mem:platform;DB_CLOSE_DELAY=-1");
            entityManagerFactory = new EzyJpaEntityManagerFactoryLoader()
                .dataSource(dataSource)
                .entityPackage("org.youngmonkeys.sybetor.entity")
                .property("hibernate.hbm2ddl.auto", "create")
                .load("platform");
        }
        return entityManagerFactory;
    }

    @Override
    public void config() {
        EzySimpleDatabaseContext databaseContext = (EzySimpleDatabaseContext) new EzyJpaDatabaseContextBuilder()
            .entityManagerFactory(start())
            .scan(packagesToScan)
            .build();
        singletonFactory.addSingletons(databaseContext.getRepositoriesByName());
    }
}
