// Stand-in for the authlib library bundled with the Minecraft 1.16.5 server, for building and testing TelePads; not part of the plug-in.
package com.mojang.authlib.properties;

public class Property {

    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
