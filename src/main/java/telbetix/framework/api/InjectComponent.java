package telbetix.framework.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for field injection of components.
 * </p>
 * Syntax: @InjectComponent(serviceName="") SomeComponentClass someComponentObject;
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectComponent {
    /**
     * The name of the component to inject.
     * @return The component name
     */
    String serviceName() default "";
}
