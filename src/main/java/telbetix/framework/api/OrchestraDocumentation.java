/*
 * A runtime-retained field annotation whose one required element holds documentation text that can
 * be read back through reflection.
 */
package telbetix.framework.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define Documentation for Fields.
 *
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface OrchestraDocumentation {
    // With no default value, every use of the annotation must give a description.
    String description();
}
