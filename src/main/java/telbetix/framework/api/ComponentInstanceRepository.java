package telbetix.framework.api;

import java.util.List;
import java.util.Map;

/**
 * The holder of service instances. Responsible to load and (save)/persist service instances.
 */
public interface ComponentInstanceRepository {
    void storeComponentInstance(ComponentInstanceInfo newService) throws ComponentException;

    List<ComponentInstanceInfo> loadComponentInstances(String applicationPackage,Map<String,ComponentDeclaration> serviceTypeMap) throws ComponentException;

    /**
     * Only a service name is passed here, with no application package.
     */
    void deleteComponentInstances(String serviceName) throws ComponentException;
}
