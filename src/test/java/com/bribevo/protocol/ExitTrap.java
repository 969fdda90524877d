package com.bribevo.protocol;

import java.security.Permission;

/** Runs code that may call System.exit, and returns the exit it asked for instead of ending the JVM. */
@SuppressWarnings("removal")
public class ExitTrap {

    /**
     * A SecurityException, the kind checkExit is allowed to throw, so it unwinds out of
     * System.exit and carries the status that was asked for.
     */
    public static class Exit extends SecurityException {
        public final int status;

        Exit(int status) {
            this.status = status;
        }
    }

    public interface Body {
        void run() throws Exception;
    }

    public static Exit run(Body body) throws Exception {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Empty, so every other check passes, including putting the previous manager back.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            body.run();
            // null means the body ran to its end without asking to exit.
            return null;
        } catch (Exit exit) {
            return exit;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
