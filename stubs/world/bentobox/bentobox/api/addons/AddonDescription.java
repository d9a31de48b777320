// Stand-in for the BentoBox plug-in's API, for building and testing TelePads; not part of the plug-in.
package world.bentobox.bentobox.api.addons;

public class AddonDescription {

    private final String name;

    public AddonDescription(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
