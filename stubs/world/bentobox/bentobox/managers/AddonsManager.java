// Stand-in for the BentoBox plug-in's API, for building and testing TelePads; not part of the plug-in.
package world.bentobox.bentobox.managers;

import java.util.ArrayList;
import java.util.List;

import world.bentobox.bentobox.api.addons.Addon;
import world.bentobox.bentobox.api.addons.AddonDescription;

public class AddonsManager {

    private final List<Addon> addons = new ArrayList<>();

    public List<Addon> getAddons() {
        return new ArrayList<>(addons);
    }

    /** Host: installs an addon of that name. */
    public Addon addAddon(String name) {
        Addon addon = new Addon(new AddonDescription(name));
        addons.add(addon);
        return addon;
    }
}
