/*
 * Runs at the start of the client's startUseItem: a sneaking player holding a shulker box sends an
 * open request and the rest of the method is cancelled, so the normal use of the item does not
 * run. The main hand is checked before the offhand.
 */
package ru.lorbera.shulkeropener.mixin.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.lorbera.shulkeropener.Shulkeropener;

@Mixin(Minecraft.class)
public abstract class MinecraftClientMixin {

	@Shadow
	public LocalPlayer player;

	@Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
	private void onItemUse(CallbackInfo ci) {
		// Guards against use before a player exists.
		if (this.player == null) return;

		// Without sneaking, or without a shulker box in either hand, vanilla use goes ahead
		// unchanged.
		if (this.player.isShiftKeyDown()) {
			ItemStack mainHand = this.player.getMainHandItem();
			ItemStack offHand = this.player.getOffhandItem();
			if (Shulkeropener.isShulkerBox(mainHand)) {
				ClientPlayNetworking.send(new Shulkeropener.OpenShulkerPayload(true));
				ci.cancel();
			} else if (Shulkeropener.isShulkerBox(offHand)) {
				ClientPlayNetworking.send(new Shulkeropener.OpenShulkerPayload(false));
				ci.cancel();
			}
		}
	}
}
