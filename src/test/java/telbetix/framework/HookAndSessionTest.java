/*
 * Checks the static entry points that hand out framework hooks. A hook registered under a class
 * key must come back for that same key and for no other. SessionManager must answer each session
 * question through the container hook that was set on it.
 */
package telbetix.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import telbetix.framework.api.session.ContainerSessionHook;
import telbetix.framework.api.session.Session;
import telbetix.framework.api.session.SessionManager;
import telbetix.framework.hook.FrameworkHook;
import telbetix.framework.hook.HookManager;
import telbetix.framework.hook.OrchestraServiceHook;

public class HookAndSessionTest {

    @Test
    public void registeredHookIsFoundByItsClassAndOtherClassesGiveNull() {
        // This hook never provides a proxy; only its identity matters to the assertions.
        OrchestraServiceHook hook = new OrchestraServiceHook() {
            @Override
            public <T> T getProxyForService(String component, String service, Class<T> listener, long timeoutMS) {
                return null;
            }
        };
        HookManager.registerHook(OrchestraServiceHook.class, hook);

        assertSame(hook, HookManager.getServiceHook(OrchestraServiceHook.class));
        // A class with nothing registered gives null rather than an exception.
        assertNull(HookManager.getServiceHook(FrameworkHook.class));
    }

    @Test
    public void sessionManagerAnswersThroughTheContainerHook() {
        final Session session = new Session("user-1");
        // The hook returns one fixed session and a fixed global identifier, so each SessionManager
        // answer can be compared directly with them.
        SessionManager.setSessionHook(new ContainerSessionHook() {
            @Override
            public Session getOrCreateActiveSession() {
                return session;
            }

            @Override
            public String getActiveSessionIdentifier() {
                return session.getSessionIdentifier();
            }

            @Override
            public String inferGlobalSessionIdentifier() {
                return "global";
            }
        });

        assertSame(session, SessionManager.getOrCreateActiveSession());
        // The active identifier is expected to be the one the session was created with, reached
        // through the hook's getActiveSessionIdentifier.
        assertEquals("user-1", SessionManager.inferActiveSessionIdentifier());
        assertEquals("global", SessionManager.inferGlobalSessionIdentifier());
    }
}
