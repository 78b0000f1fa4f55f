package telbetix.framework.api;

/**
 * Basis interface for all services.
 *
 */
public interface ManagedComponent extends ManagedComponentBase, ConfigurableComponent {
}
