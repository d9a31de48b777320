/*
 * Drives TelePads through simulated players. twoLinkedPads links a black pad to a green one
 * through the pad menu, and each test then moves a player, lets one server tick run, and checks
 * where the player ends up, the last message and the last sound. The tests also switch the
 * activity to SNEAK through the config and mtp reload, and step a pad's access with menu slot 27.
 */
package me.valviro.mtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class UseTest extends Harness {

    private static final String WARP = "Warped from the Black TelePad to the Green TelePad!";

    private CraftPlayer alex;
    private Block black;

    /** Alex places a black pad at (10, 0) and a green one at (20, 0) and sends black to green. */
    private void twoLinkedPads() {
        alex = join("Alex");
        black = place(alex, 10, 0);
        place(alex, 20, 0);
        // Right-clicking opens the black pad's menu, and the clicks on slots 10 then 11 set green
        // as its destination, so a change to the menu layout breaks every test here.
        alex.rightClick(black);
        alex.click(10);
        alex.click(11);
        alex.closeInventory();
    }

    /**
     * Compares only x and z, with exact double equality; height and facing are checked with a full
     * Location where they matter.
     */
    private void assertAt(CraftPlayer player, double x, double z) {
        Location at = player.getLocation();
        assertEquals(x, at.getX());
        assertEquals(z, at.getZ());
    }

    @Test
    void jumpingOnAPadSendsThePlayerToItsDestinationFacingItsDirection() {
        twoLinkedPads();
        // Jumping while not on a pad leaves the player at x 0.5, z 0.5 and sends no warp message.
        alex.jump();
        server.tick();
        assertAt(alex, 0.5, 0.5);
        assertFalse(said(alex).contains(WARP));

        standOn(alex, black);
        alex.jump();
        server.tick();
        // Lands at the block centre x 20.5, z 0.5, at y 64.5, with yaw 180 and pitch 0.
        assertEquals(new Location(world, 20.5, 64.5, 0.5, 180f, 0f), alex.getLocation());
        assertEquals(WARP, last(alex));
        assertEquals(Sound.ENTITY_ENDER_DRAGON_FLAP, alex.getSounds().get(alex.getSounds().size() - 1));
    }

    @Test
    void withTheSneakActivityOnlySneakingSendsThePlayer() {
        twoLinkedPads();
        // The new activity applies only after mtp reload; after that, a jump leaves Alex on the
        // black pad at x 10.5.
        setConfig("telepad.activity", "SNEAK");
        server.dispatchCommand(console(), "mtp reload");
        standOn(alex, black);
        alex.jump();
        server.tick();
        assertAt(alex, 10.5, 0.5);

        alex.sneak();
        server.tick();
        assertAt(alex, 20.5, 0.5);
        assertEquals(WARP, last(alex));
    }

    @Test
    void privateAndFriendsPadsRefuseOthersAndAdmitTheOwnerAndFriends() {
        twoLinkedPads();
        CraftPlayer bob = join("Bob");
        alex.rightClick(black);
        // Slot 27 steps the pad's access: the first click makes it friends-only and the second
        // makes it private, as the messages asserted after each show.
        alex.click(27);
        alex.closeInventory();
        standOn(bob, black);
        bob.jump();
        server.tick();
        assertAt(bob, 10.5, 0.5);
        assertEquals("This TelePad is only for friends!", last(bob));
        assertEquals(Sound.BLOCK_ANVIL_LAND, bob.getSounds().get(bob.getSounds().size() - 1));

        // Bob is still standing on the black pad, so once he is Alex's friend the same jump takes
        // him to green.
        server.dispatchCommand(alex, "mtp addfriend Bob");
        bob.jump();
        server.tick();
        assertAt(bob, 20.5, 0.5);

        alex.rightClick(black);
        alex.click(27);
        alex.closeInventory();
        // Bob was sent to green, so he has to be put back on the black pad.
        standOn(bob, black);
        bob.jump();
        server.tick();
        assertAt(bob, 10.5, 0.5);
        assertEquals("This TelePad is private!", last(bob));
        assertEquals(Sound.BLOCK_ANVIL_LAND, bob.getSounds().get(bob.getSounds().size() - 1));

        // The owner is still let through on a private pad.
        standOn(alex, black);
        alex.jump();
        server.tick();
        assertAt(alex, 20.5, 0.5);
        assertEquals(WARP, last(alex));
    }
}
