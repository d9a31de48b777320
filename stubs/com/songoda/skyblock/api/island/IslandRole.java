// Stand-in for the FabledSkyBlock plug-in's API, for building and testing TelePads; not part of the plug-in.
package com.songoda.skyblock.api.island;

public enum IslandRole {
    VISITOR, COOP, MEMBER, OPERATOR, OWNER
}
