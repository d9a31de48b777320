package me.valviro.mtp.nms;

import java.util.Arrays;
import java.util.List;

import me.valviro.mtp.TelePads;

/**
 * The server revision, read from the last part of the server's package and upper-cased, such as
 * "V1_16_R3".
 */
public class VersionManager {

    private static final List<String> SUPPORTED = Arrays.asList(
            "V1_8_R1", "V1_8_R2", "V1_8_R3",
            "V1_9_R1", "V1_9_R2",
            "V1_10_R1",
            "V1_11_R1",
            "V1_12_R1",
            "V1_13_R1", "V1_13_R2",
            "V1_14_R1",
            "V1_15_R1",
            "V1_16_R1", "V1_16_R2", "V1_16_R3");

    private final String version;

    public VersionManager(TelePads plugin) {
        String bukkitServer = plugin.getServer().getClass().getPackage().getName();
        this.version = bukkitServer.substring(bukkitServer.lastIndexOf('.') + 1).toUpperCase();
    }

    public String getVersion() {
        return version;
    }

    public boolean existThisSupportedVersion() {
        return SUPPORTED.contains(version);
    }

    public boolean isMajorOrEquals1_13() {
        return minor() >= 13;
    }

    public boolean isMajorOrEquals1_16() {
        return minor() >= 16;
    }

    // "V1_16_R3" gives 16; a version that does not parse counts as 0.
    private int minor() {
        try {
            return Integer.parseInt(version.split("_")[1]);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
