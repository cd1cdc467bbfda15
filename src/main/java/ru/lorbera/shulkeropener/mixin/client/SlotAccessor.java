/*
 * Mixin accessor that exposes a Slot's private container field through a prefixed getter.
 */
package ru.lorbera.shulkeropener.mixin.client;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Slot.class)
public interface SlotAccessor {

	@Accessor("container")
	Container shulkeropener$getContainer();
}
