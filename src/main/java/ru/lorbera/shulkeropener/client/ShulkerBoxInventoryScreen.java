/*
 * Turns a right-click pickup on a shulker box in the player's own inventory into a request to open
 * that box; any other click, including one on the open box's own slots, goes on to the game's
 * usual handling.
 */
package ru.lorbera.shulkeropener.client;

import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;

import ru.lorbera.shulkeropener.Shulkeropener;
import ru.lorbera.shulkeropener.mixin.client.SlotAccessor;

/**
 * The game's shulker box screen, where a right-click opens a shulker box in the inventory.
 */
public class ShulkerBoxInventoryScreen extends ShulkerBoxScreen {

    public ShulkerBoxInventoryScreen(ShulkerBoxMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void slotClicked(Slot slot, int slotId, int button, ClickType clickType) {
        // Button 1 is the right mouse button, and the container read through the mixin accessor
        // must be the player's Inventory, so slots of the open box do not match.
        if (slot != null && button == 1 && clickType == ClickType.PICKUP
                && ((SlotAccessor) slot).shulkeropener$getContainer() instanceof Inventory
                && Shulkeropener.isShulkerBox(slot.getItem())) {
            // getContainerSlot gives the inventory index, not the menu slot id, and the return
            // skips the normal pickup.
            ShulkeropenerClient.sendOpenShulkerFromSlot(slot.getContainerSlot());
            return;
        }
        super.slotClicked(slot, slotId, button, clickType);
    }
}
