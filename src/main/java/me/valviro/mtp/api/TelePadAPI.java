package me.valviro.mtp.api;

import java.util.HashMap;
import java.util.UUID;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.objects.Pad;

public class TelePadAPI {

    public static HashMap<Integer, Pad> getPlayerPads(UUID uuid) {
        // Returns null when the UUID has no pad map.
        return TelePads.getPlugin().getPadManager().getPlayerPads().get(uuid);
    }

    public static Pad getPlayerPad(UUID uuid, int padId) {
        // Throws NullPointerException when the UUID has no pad map.
        return TelePads.getPlugin().getPadManager().getPlayerPads().get(uuid).get(padId);
    }

    public static void removePlayerPad(UUID uuid, int padId) {

    }
}
