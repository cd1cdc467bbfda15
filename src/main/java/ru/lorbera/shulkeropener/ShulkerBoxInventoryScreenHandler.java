package ru.lorbera.shulkeropener;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * The game's shulker box menu over a box that stays an item.
 */
public class ShulkerBoxInventoryScreenHandler extends ShulkerBoxMenu {

    private final SimpleContainer inventory;
    private final ItemStack shulkerStack;
    private final int sourceSlot;

    // The client's copy, built by the menu type: no stack to write back into.
    public ShulkerBoxInventoryScreenHandler(int syncId, Inventory playerInventory) {
        this(syncId, playerInventory, new SimpleContainer(27), null, -1);
    }

    public ShulkerBoxInventoryScreenHandler(int syncId, Inventory playerInventory, SimpleContainer inventory, ItemStack shulkerStack, int sourceSlot) {
        super(syncId, playerInventory, inventory);
        this.inventory = inventory;
        this.shulkerStack = shulkerStack;
        this.sourceSlot = sourceSlot;
    }

    // The mod's own type, so the client opens the mod's screen.
    @Override
    public MenuType<?> getType() {
        return Shulkeropener.SHULKER_BOX_SCREEN_HANDLER;
    }

    public boolean isViewingSlot(int slot) {
        return slot == sourceSlot;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        if (shulkerStack != null)
            shulkerStack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(inventory.getItems()));
    }
}
