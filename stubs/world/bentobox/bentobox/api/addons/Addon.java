// Stand-in for the BentoBox plug-in's API, for building and testing TelePads; not part of the plug-in.
package world.bentobox.bentobox.api.addons;

public class Addon {

    private final AddonDescription description;

    public Addon(AddonDescription description) {
        this.description = description;
    }

    public AddonDescription getDescription() {
        return description;
    }
}
