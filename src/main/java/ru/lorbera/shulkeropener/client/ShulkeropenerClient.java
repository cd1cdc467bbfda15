/*
 * Client setup: binds the shulker menu type to its screen and registers a key, V by default, that
 * at the end of each client tick sends an open request for a shulker box held in either hand. The
 * wasPressed flag makes the key edge-triggered, so holding it sends one request.
 * sendOpenShulkerFromSlot wraps the slot payload for callers that name an inventory slot.
 */
package ru.lorbera.shulkeropener.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.item.ItemStack;

import ru.lorbera.shulkeropener.Shulkeropener;

public class ShulkeropenerClient implements ClientModInitializer {

    private static KeyMapping openShulkerKey;
    /**
     * Key state seen on the previous tick; releasing the key resets it so the next press fires
     * again.
     */
    private static boolean wasPressed = false;

    @Override
    public void onInitializeClient() {
        MenuScreens.register(Shulkeropener.SHULKER_BOX_SCREEN_HANDLER, ShulkerBoxInventoryScreen::new);

        openShulkerKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.shulkeropener.open",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_V,
                KeyMapping.Category.INVENTORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (openShulkerKey.isDown() && !wasPressed) {
                wasPressed = true;
                tryOpenShulkerInHand(client);
            } else if (!openShulkerKey.isDown()) {
                wasPressed = false;
            }
        });
    }

    public static void tryOpenShulkerInHand(Minecraft client) {
        // Nothing is sent with no player or while any screen is open; the main hand is checked
        // before the offhand.
        if (client.player == null || client.screen != null) return;

        ItemStack mainHand = client.player.getMainHandItem();
        ItemStack offHand = client.player.getOffhandItem();

        if (Shulkeropener.isShulkerBox(mainHand)) {
            ClientPlayNetworking.send(new Shulkeropener.OpenShulkerPayload(true));
        } else if (Shulkeropener.isShulkerBox(offHand)) {
            ClientPlayNetworking.send(new Shulkeropener.OpenShulkerPayload(false));
        }
    }

    /**
     * The slot is sent as given; the server rejects out-of-range values.
     */
    public static void sendOpenShulkerFromSlot(int slot) {
        ClientPlayNetworking.send(new Shulkeropener.OpenShulkerFromSlotPayload(slot));
    }
}
