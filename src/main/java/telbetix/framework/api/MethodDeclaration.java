package telbetix.framework.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to visualise the parameter names of a method.
 *
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodDeclaration {
    /**
     * The name of the parameters separated by a comma.
     * @return The parameter names
     */
    String parameterNames();

}
