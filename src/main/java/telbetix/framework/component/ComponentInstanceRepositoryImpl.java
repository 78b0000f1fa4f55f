/*
 * Stores component instances as "service" elements under one root element of a single XML file and
 * keeps the whole document in memory. The constructor reads the file or starts an empty "services"
 * root. Store and delete change the in-memory document and then rewrite the whole file, while load
 * only filters it by package. The elements handed out by load are the document's own nodes.
 */
package telbetix.framework.component;

import static telbetix.framework.config.type.ConfigTypeFactory.attribute;
import static telbetix.framework.config.type.ConfigTypeFactory.childElements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import telbetix.framework.api.ComponentDeclaration;
import telbetix.framework.api.ComponentException;
import telbetix.framework.api.ComponentInstanceInfo;
import telbetix.framework.api.ComponentInstanceRepository;

/**
 * Keeps the component instances in one XML file, "services.xml": a "service" element for each instance, with
 * its package, name, type and description as attributes. The file is written on every change.
 */
class ComponentInstanceRepositoryImpl implements ComponentInstanceRepository {
    private final File servicesFile;
    private final Document document;

    ComponentInstanceRepositoryImpl(File servicesFile) throws ComponentException {
        this.servicesFile = servicesFile;
        if (servicesFile.exists()) {
            document = XmlSupport.parse(servicesFile);
        } else {
            document = XmlSupport.newDocument();
            // A new file is first written by the first store or delete.
            document.appendChild(document.createElement("services"));
        }
    }

    @Override
    public void storeComponentInstance(ComponentInstanceInfo newService) throws ComponentException {
        // importNode makes a deep copy owned by this document, since the element belongs to
        // another document; the instance keeps its original element, not the copy.
        document.getDocumentElement().appendChild(document.importNode(newService.getServiceElement(), true));
        XmlSupport.write(document, servicesFile);
    }

    @Override
    public List<ComponentInstanceInfo> loadComponentInstances(String applicationPackage, Map<String, ComponentDeclaration> serviceTypeMap) {
        List<ComponentInstanceInfo> instances = new ArrayList<ComponentInstanceInfo>();
        for (Element service : childElements(document.getDocumentElement(), "service")) {
            if (applicationPackage.equals(attribute(service, "package"))) {
                instances.add(new ComponentInstanceInfo(applicationPackage, attribute(service, "name"), service,
                        attribute(service, "description"), serviceTypeMap.get(attribute(service, "type"))));
            }
        }
        return instances;
    }

    @Override
    public void deleteComponentInstances(String serviceName) throws ComponentException {
        for (Element service : childElements(document.getDocumentElement(), "service")) {
            if (serviceName.equals(attribute(service, "package") + "." + attribute(service, "name"))) {
                document.getDocumentElement().removeChild(service);
            }
        }
        // The file is rewritten even when no service matched.
        XmlSupport.write(document, servicesFile);
    }
}
