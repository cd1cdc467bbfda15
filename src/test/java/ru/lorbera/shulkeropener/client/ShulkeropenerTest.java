/*
 * Runs the mod's entrypoints once through host.Start, then in each test puts shulker boxes in a
 * fresh player's inventory and checks the menu and screen the mod leaves behind. The mod is driven
 * by ticking with the V key held, by calling the sneak-use mixin handler, by sending slot requests
 * and by clicking screen slots. The static client and player are shared with the helpers, and
 * viewing tells which inventory slot the open box menu reads.
 */
package ru.lorbera.shulkeropener.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import host.Start;
import java.util.List;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.minecraft.client.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemContainerContents;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import ru.lorbera.shulkeropener.*;
import ru.lorbera.shulkeropener.mixin.client.*;

class ShulkeropenerTest {

    static Minecraft client;
    static LocalPlayer player;

    @BeforeAll
    static void start() throws Exception {
        client = Start.start();
    }

    @BeforeEach
    void newPlayer() {
        // A new player each test starts with an empty 41-slot inventory and no menu; networking
        // hands the server handler Minecraft.getInstance().player, so the client's field must
        // point at this player too.
        player = client.player = new LocalPlayer();
        client.screen = null;
    }

    static void put(int slot, ItemStack... items) {
        ItemStack box = new ItemStack(Items.SHULKER_BOX, 1);
        box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(items)));
        player.getInventory().setItem(slot, box);
    }

    static void pressV() {
        // Holds the key down for one tick and releases it on the next, so the following call
        // presses it afresh.
        KeyMapping.set(InputConstants.KEY_V, true);
        client.tick();
        KeyMapping.set(InputConstants.KEY_V, false);
        client.tick();
    }

    static boolean viewing(int slot) {
        return player.containerMenu instanceof ShulkerBoxInventoryScreenHandler menu && menu.isViewingSlot(slot);
    }

    @Test
    void keyOpensMainHandThenOffhandButNotOverAScreen() {
        put(0, new ItemStack(Items.STONE, 5));
        pressV();
        assertEquals("Shulker Box", client.screen.getTitle().getString());
        assertEquals(5, player.containerMenu.slots.get(0).getItem().getCount());
        player.getInventory().setItem(0, ItemStack.EMPTY);
        put(40);
        // The box menu from slot 0 is still open, so this press leaves it in place; only after
        // closing does the next press reach the offhand box in slot 40.
        pressV();
        assertTrue(viewing(0));
        player.closeContainer();
        pressV();
        assertTrue(viewing(40));
    }

    @Test
    void sneakUseOpensHeldBoxInsteadOfUsingIt() throws Exception {
        MinecraftClientMixin mixin = new MinecraftClientMixin() {};
        mixin.player = player;
        var onItemUse = MinecraftClientMixin.class.getDeclaredMethod("onItemUse", CallbackInfo.class);
        onItemUse.setAccessible(true);
        put(40);
        CallbackInfo use = new CallbackInfo("startUseItem", true);
        onItemUse.invoke(mixin, use);
        assertFalse(use.isCancelled() || viewing(40));
        player.setShiftKeyDown(true);
        onItemUse.invoke(mixin, use);
        assertTrue(use.isCancelled() && viewing(40));
    }

    @Test
    void slotRequestOpensOnlyABoxInRangeAndOnlyOnce() {
        put(5);
        player.getInventory().setItem(6, new ItemStack(Items.STONE, 1));
        // -1 and 41 fall outside the 41-slot inventory and slot 6 holds stone, so none of them may
        // open a menu.
        for (int slot : new int[] {-1, 41, 6}) ShulkeropenerClient.sendOpenShulkerFromSlot(slot);
        assertNull(player.containerMenu);
        ShulkeropenerClient.sendOpenShulkerFromSlot(5);
        AbstractContainerMenu open = player.containerMenu;
        // A repeat request for the box already shown keeps the same menu object.
        ShulkeropenerClient.sendOpenShulkerFromSlot(5);
        assertTrue(viewing(5));
        assertSame(open, player.containerMenu);
    }

    @Test
    void closingWritesTheEditsIntoTheItem() {
        put(0, new ItemStack(Items.STONE, 5));
        pressV();
        // Edits go into the menu's container; closing writes them into the item's contents, and
        // the reopen reads them back from the item.
        player.containerMenu.slots.get(0).set(ItemStack.EMPTY);
        player.containerMenu.slots.get(3).set(new ItemStack(Items.STONE, 2));
        player.closeContainer();
        pressV();
        assertTrue(player.containerMenu.slots.get(0).getItem().isEmpty());
        assertEquals(2, player.containerMenu.slots.get(3).getItem().getCount());
    }

    // An inventory slot as the Mixin weaving makes it.
    static class WovenSlot extends Slot implements SlotAccessor {
        WovenSlot(int slot) { super(player.getInventory(), slot); }
        public Container shulkeropener$getContainer() { return container; }
    }

    @Test
    void rightClickOnAnotherBoxInTheInventoryOpensIt() {
        put(0);
        put(7);
        pressV();
        ShulkerBoxInventoryScreen screen = (ShulkerBoxInventoryScreen) client.screen;
        // Button 0 is a left click, so it goes on to the base screen and the menu stays on slot 0;
        // button 1 then opens the box in slot 7.
        screen.slotClicked(new WovenSlot(7), 0, 0, ClickType.PICKUP);
        assertTrue(viewing(0));
        screen.slotClicked(new WovenSlot(7), 0, 1, ClickType.PICKUP);
        assertTrue(viewing(7));
    }

    @Test
    void dataGeneratorCreatesItsPack() throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator();
        ((DataGeneratorEntrypoint) Start.entrypoint("fabric-datagen")).onInitializeDataGenerator(generator);
        assertEquals(1, generator.packs);
    }
}
