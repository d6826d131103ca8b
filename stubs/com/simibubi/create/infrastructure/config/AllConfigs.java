// Stand-in for Create's AllConfigs (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.infrastructure.config;

import java.util.function.Supplier;

public class AllConfigs {
    private static final CServer SERVER = new CServer();

    public static CServer server() {
        return SERVER;
    }

    public static class CServer {
        public final CKinetics kinetics = new CKinetics();
        public final CFluids fluids = new CFluids();
    }

    public static class CKinetics {
        /**
         * Fixed here; Create reads these from the server config.
         */
        public Supplier<Integer> maxRotationSpeed = () -> 256;
    }

    public static class CFluids {
        public Supplier<Integer> mechanicalPumpRange = () -> 16;
    }
}
