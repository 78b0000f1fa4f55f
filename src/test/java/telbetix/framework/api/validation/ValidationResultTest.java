/*
 * Checks that a validation result finds a record by a config element name. That name is either a
 * parameter name such as "port" or a group name such as "tls" whose record has no parameter. A
 * removed record must no longer be found by any name.
 */
package telbetix.framework.api.validation;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ValidationResultTest {

    @Test
    public void removedRecordIsNoLongerFoundByParameterOrGroup() {
        ValidationResult result = new ValidationResult();
        ValidationRecord port = new ValidationRecord(ValidationType.ERROR, "port missing", "server", "port");
        ValidationRecord tls = new ValidationRecord(ValidationType.WARNING, "no certificate", "tls", null);
        result.addRecord(port);
        result.addRecord(tls);

        assertSame(port, result.getRecordForConfigElement("port"));
        assertSame(tls, result.getRecordForConfigElement("tls"));

        result.removeRecord(port);

        assertNull(result.getRecordForConfigElement("port"));
        // No other record lies in group "server", so after the removal that name matches nothing
        // either.
        assertNull(result.getRecordForConfigElement("server"));
        assertSame(tls, result.getRecordForConfigElement("tls"));
    }
}
