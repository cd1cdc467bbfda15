/*
 * Registers a custom menu type and two client-to-server payloads, and on the server opens a
 * 27-slot view of a shulker box item that is held in a hand or sits in a given inventory slot.
 * Both receivers defer their work to the server, pick the stack the request points at, check it
 * with isShulkerBox and call openShulkerBox. That method copies the item's stored contents into a
 * fresh container and passes it, with the stack and its source slot, to
 * ShulkerBoxInventoryScreenHandler. The menu type field is static and is only set in onInitialize,
 * and the client's screen registration reads it.
 */
package ru.lorbera.shulkeropener;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.ShulkerBoxBlock;

public class Shulkeropener implements ModInitializer {

    public static final String MOD_ID = "shulkeropener";

    /**
     * Each payload's Type wraps one of these ids, namespaced under MOD_ID.
     */
    public static final Identifier OPEN_SHULKER_PACKET_ID = Identifier.fromNamespaceAndPath(MOD_ID, "open_shulker");
    public static final Identifier OPEN_SHULKER_FROM_SLOT_PACKET_ID = Identifier.fromNamespaceAndPath(MOD_ID, "open_shulker_slot");

    /**
     * Null until onInitialize assigns it.
     */
    public static MenuType<ShulkerBoxInventoryScreenHandler> SHULKER_BOX_SCREEN_HANDLER;

    @Override
    public void onInitialize() {
        // The handler's constructor reference is the factory the menu type uses to build a menu
        // instance on the client.
        SHULKER_BOX_SCREEN_HANDLER = Registry.register(
                BuiltInRegistries.MENU,
                Identifier.fromNamespaceAndPath(MOD_ID, "shulker_box_inventory"),
                new MenuType<>(ShulkerBoxInventoryScreenHandler::new, FeatureFlags.VANILLA_SET)
        );

        // Registered for serverbound play only, so these payloads travel only from client to
        // server.
        PayloadTypeRegistry.serverboundPlay().register(OpenShulkerPayload.ID, OpenShulkerPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(OpenShulkerFromSlotPayload.ID, OpenShulkerFromSlotPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(OpenShulkerPayload.ID, (payload, context) -> {
            // execute schedules the body on the server, so the inventory reads and the menu
            // opening happen there rather than inside the receiver callback.
            context.server().execute(() -> {
                Player player = context.player();
                // The flag picks the hand, and the matching slot index goes to the handler: with
                // hotbar slot 3 selected and mainHand true, sourceSlot is 3; with false it is
                // Inventory.SLOT_OFFHAND.
                ItemStack shulkerStack = payload.mainHand() ? player.getMainHandItem() : player.getOffhandItem();
                // The server checks the stack it sees itself, so a request for a hand holding
                // anything else is ignored.
                if (isShulkerBox(shulkerStack))
                    openShulkerBox(player, shulkerStack, payload.mainHand() ? player.getInventory().getSelectedSlot() : Inventory.SLOT_OFFHAND);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(OpenShulkerFromSlotPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                Player player = context.player();
                int slot = payload.slot();
                // The slot is a raw int from the client, so it is bounds-checked before getItem;
                // -1 or a value equal to the container size ends the request silently.
                if (slot < 0 || slot >= player.getInventory().getContainerSize()) return;
                ItemStack shulkerStack = player.getInventory().getItem(slot);
                if (isShulkerBox(shulkerStack))
                    openShulkerBox(player, shulkerStack, slot);
            });
        });
    }

    /**
     * True only for block items whose block is a ShulkerBoxBlock.
     */
    public static boolean isShulkerBox(ItemStack stack) {
        return stack.getItem() instanceof BlockItem blockItem
                && blockItem.getBlock() instanceof ShulkerBoxBlock;
    }

    public static void openShulkerBox(Player player, ItemStack shulkerStack, int sourceSlot) {
        // A repeated request for the slot the open menu already shows returns early instead of
        // opening a second copy over it.
        if (player.containerMenu instanceof ShulkerBoxInventoryScreenHandler sbsh && sbsh.isViewingSlot(sourceSlot))
            return;

        // 27 slots, filled from the CONTAINER component; a stack without that component opens with
        // every slot empty.
        SimpleContainer inventory = new SimpleContainer(27);
        ItemContainerContents itemContainerContents = shulkerStack.get(DataComponents.CONTAINER);
        if (itemContainerContents != null) itemContainerContents.copyInto(inventory.getItems());

        // The hover name is the title, so a renamed box shows its custom name.
        Component name = shulkerStack.getHoverName();

        // A null player argument plays the sound for nearby players including the opener; pitch
        // falls between 0.9 and 1.0.
        player.level().playSound(null, player.blockPosition(), SoundEvents.SHULKER_BOX_OPEN, SoundSource.BLOCKS, 0.5f, player.getRandom().nextFloat() * 0.1f + 0.9f);

        // The provider captures the container, the stack reference and the source slot so the
        // handler can tie the menu back to the item.
        player.openMenu(new SimpleMenuProvider((syncId, playerInventory, playerEntity) ->
                new ShulkerBoxInventoryScreenHandler(syncId, playerInventory, inventory, shulkerStack, sourceSlot),
                name));
    }

    /**
     * Carries one boolean: true for the main hand, false for the offhand.
     */
    public record OpenShulkerPayload(boolean mainHand) implements CustomPacketPayload {
        public static final Type<OpenShulkerPayload> ID = new Type<>(OPEN_SHULKER_PACKET_ID);
        public static final StreamCodec<RegistryFriendlyByteBuf, OpenShulkerPayload> CODEC =
                StreamCodec.composite(ByteBufCodecs.BOOL, OpenShulkerPayload::mainHand, OpenShulkerPayload::new);
        @Override public Type<? extends CustomPacketPayload> type() { return ID; }
    }

    /**
     * Carries a raw inventory slot index, range-checked by the server receiver.
     */
    public record OpenShulkerFromSlotPayload(int slot) implements CustomPacketPayload {
        public static final Type<OpenShulkerFromSlotPayload> ID = new Type<>(OPEN_SHULKER_FROM_SLOT_PACKET_ID);
        public static final StreamCodec<RegistryFriendlyByteBuf, OpenShulkerFromSlotPayload> CODEC =
                StreamCodec.composite(ByteBufCodecs.INT, OpenShulkerFromSlotPayload::slot, OpenShulkerFromSlotPayload::new);
        @Override public Type<? extends CustomPacketPayload> type() { return ID; }
    }
}
