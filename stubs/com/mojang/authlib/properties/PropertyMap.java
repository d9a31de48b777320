// Stand-in for the authlib library bundled with the Minecraft 1.16.5 server, for building and testing TelePads; not part of the plug-in.
package com.mojang.authlib.properties;

import java.util.HashMap;

/** A profile's properties by name (one per name here). */
public class PropertyMap extends HashMap<String, Property> {

    private static final long serialVersionUID = 1L;
}
