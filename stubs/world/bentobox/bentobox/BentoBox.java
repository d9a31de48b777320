// Stand-in for the BentoBox plug-in's API, for building and testing TelePads; not part of the plug-in.
package world.bentobox.bentobox;

import world.bentobox.bentobox.managers.AddonsManager;
import world.bentobox.bentobox.managers.IslandsManager;

public final class BentoBox {

    private static BentoBox instance = new BentoBox();

    private final AddonsManager addonsManager = new AddonsManager();
    private final IslandsManager islandsManager = new IslandsManager();

    private BentoBox() {
    }

    public static BentoBox getInstance() {
        return instance;
    }

    /** Host: forgets every addon and island (tests share one JVM). */
    public static void reset() {
        instance = new BentoBox();
    }

    public AddonsManager getAddonsManager() {
        return addonsManager;
    }

    public IslandsManager getIslands() {
        return islandsManager;
    }
}
