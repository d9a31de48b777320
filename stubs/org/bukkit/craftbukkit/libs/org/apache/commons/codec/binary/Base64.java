// Stand-in for the Minecraft 1.16.5 server's relocated commons-codec, for building and testing TelePads; not part of the plug-in.
package org.bukkit.craftbukkit.libs.org.apache.commons.codec.binary;

/** Hands on to commons-codec. */
public final class Base64 {

    private Base64() {
    }

    public static byte[] encodeBase64(byte[] data) {
        return org.apache.commons.codec.binary.Base64.encodeBase64(data);
    }
}
