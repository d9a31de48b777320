// Stand-in for the Minecraft 1.16.5 server's internals, for building and testing TelePads; not part of the plug-in.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.List;

/** Keeps every packet sent to its player, in order, instead of sending it anywhere. */
public class PlayerConnection {

    private final List<Packet> sentPackets = new ArrayList<>();

    public void sendPacket(Packet packet) {
        sentPackets.add(packet);
    }

    /** Host: the packets sent so far (the live list; a test may clear it). */
    public List<Packet> getSentPackets() {
        return sentPackets;
    }
}
