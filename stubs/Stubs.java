// Stand-ins for Minecraft (the host, plain), Fabric Loader and Fabric API: what the mod calls, from
// its callers. stubs/Split.java writes each type to target/stubs, importing these and every package.
import java.util.*;
import java.util.function.*;

package com.mojang.blaze3d.platform;
public class InputConstants { public static final int KEY_V = 86; public enum Type { KEYSYM } }

package net.fabricmc.api;
public interface ModInitializer { void onInitialize(); }
public interface ClientModInitializer { void onInitializeClient(); }

package net.fabricmc.fabric.api.client.event.lifecycle.v1;
public class ClientTickEvents {
 public static final ClientTickEvents END_CLIENT_TICK = new ClientTickEvents();
 public final List<Consumer<Minecraft>> listeners = new ArrayList<>();
 public void register(Consumer<Minecraft> listener) { listeners.add(listener); }
}

package net.fabricmc.fabric.api.client.keymapping.v1;
public class KeyMappingHelper { public static KeyMapping registerKeyMapping(KeyMapping key) { return key; } }

package net.fabricmc.fabric.api.networking.v1;
/** Single-player hands payloads on unencoded. */
public class PayloadTypeRegistry {
 public static PayloadTypeRegistry serverboundPlay() { return new PayloadTypeRegistry(); }
 public void register(CustomPacketPayload.Type<?> id, StreamCodec<?, ?> codec) {}
}
public class ServerPlayNetworking {
 public static final Map<CustomPacketPayload.Type<?>, BiConsumer<?, Context>> RECEIVERS = new HashMap<>();
 public static <T> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> handler) { RECEIVERS.put(type, handler); }
 public record Context(MinecraftServer server, Player player) {}
}

package net.fabricmc.fabric.api.client.networking.v1;
public class ClientPlayNetworking {
 /**
  * Calls the registered server receiver at once on the calling thread with the client's own
  * player, where Fabric sends the payload over the connection; a payload type with no receiver
  * throws NullPointerException here.
  */
 public static void send(CustomPacketPayload payload) {
  ((BiConsumer) ServerPlayNetworking.RECEIVERS.get(payload.type())).accept(payload, new ServerPlayNetworking.Context(new MinecraftServer(), Minecraft.getInstance().player));
 }
}

package net.fabricmc.fabric.api.datagen.v1;
public interface DataGeneratorEntrypoint { void onInitializeDataGenerator(FabricDataGenerator generator); }
public class FabricDataGenerator { public int packs; public void createPack() { packs++; } }

package net.minecraft.client;
public class Minecraft {
 static final Minecraft INSTANCE = new Minecraft();
 public LocalPlayer player; public Screen screen;
 public static Minecraft getInstance() { return INSTANCE; }
 /**
  * Only runs the end-of-tick listeners, where the game's tick also handles input, screens and the
  * world.
  */
 public void tick() { ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.accept(this)); }
}
public class KeyMapping {
 static final List<KeyMapping> ALL = new ArrayList<>();
 final int key; boolean down;
 public KeyMapping(String name, InputConstants.Type type, int key, Category category) { this.key = key; ALL.add(this); }
 public boolean isDown() { return down; }
 public static void set(int key, boolean down) { for (KeyMapping mapping : ALL) if (mapping.key == key) mapping.down = down; }
 public enum Category { INVENTORY }
}

package net.minecraft.client.player;
public class LocalPlayer extends Player {
 boolean shiftKeyDown;
 public boolean isShiftKeyDown() { return shiftKeyDown; }
 public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
}

package net.minecraft.client.gui.screens;
public class Screen { final Component title; protected Screen(Component title) { this.title = title; } public Component getTitle() { return title; } }
public class MenuScreens {
 static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
 public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> screen) { SCREENS.put(type, screen); }
 public static Screen create(AbstractContainerMenu menu, Inventory inventory, Component title) { return ((ScreenConstructor) SCREENS.get(menu.getType())).create(menu, inventory, title); }
 public interface ScreenConstructor<T, U extends Screen> { U create(T menu, Inventory inventory, Component title); }
}

package net.minecraft.client.gui.screens.inventory;
public class ShulkerBoxScreen extends Screen {
 public ShulkerBoxScreen(ShulkerBoxMenu menu, Inventory inventory, Component title) { super(title); }
 protected void slotClicked(Slot slot, int slotId, int button, ClickType clickType) {}
}

package net.minecraft.core;
public class BlockPos {}
/**
 * Hands back the value without storing it, unlike the game's registry.
 */
public class Registry<T> { public static <T> T register(Registry<?> registry, Identifier id, T value) { return value; } }

package net.minecraft.core.registries;
public class BuiltInRegistries { public static final Registry<MenuType<?>> MENU = new Registry<>(); }

package net.minecraft.core.component;
public class DataComponentType<T> {}
public class DataComponents { public static final DataComponentType<ItemContainerContents> CONTAINER = new DataComponentType<>(); }

package net.minecraft.network;
public class RegistryFriendlyByteBuf {}

package net.minecraft.network.chat;
public interface Component { String getString(); static Component literal(String text) { return () -> text; } }

package net.minecraft.network.codec;
public class StreamCodec<B, V> { public static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec, Function<C, T1> getter, Function<T1, C> factory) { return new StreamCodec<>(); } }
public class ByteBufCodecs { public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = new StreamCodec<>(); public static final StreamCodec<RegistryFriendlyByteBuf, Integer> INT = new StreamCodec<>(); }

package net.minecraft.network.protocol.common.custom;
public interface CustomPacketPayload { Type<?> type(); record Type<T>(Identifier id) {} }

package net.minecraft.resources;
public record Identifier(String namespace, String path) { public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); } }

package net.minecraft.server;
/**
 * Runs the task at once on the caller's thread, where the game's server, called from another
 * thread, queues it for the server thread.
 */
public class MinecraftServer { public void execute(Runnable task) { task.run(); } }

package net.minecraft.sounds;
public class SoundEvent {}
public class SoundEvents { public static final SoundEvent SHULKER_BOX_OPEN = new SoundEvent(); }
public enum SoundSource { BLOCKS }

package net.minecraft.world;
public interface Container { ItemStack getItem(int slot); void setItem(int slot, ItemStack stack); }
public class SimpleContainer implements Container {
 final List<ItemStack> items;
 public SimpleContainer(int size) { items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }
 public List<ItemStack> getItems() { return items; }
 public ItemStack getItem(int slot) { return items.get(slot); }
 public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
 public int getContainerSize() { return items.size(); }
}
public record SimpleMenuProvider(MenuConstructor constructor, Component title) {}

package net.minecraft.world.entity.player;
public class Inventory extends SimpleContainer { public static final int SLOT_OFFHAND = 40; int selected; public Inventory() { super(41); } public int getSelectedSlot() { return selected; } }
public class Player {
 final Inventory inventory = new Inventory();
 public AbstractContainerMenu containerMenu;
 int menuId;
 public Inventory getInventory() { return inventory; }
 public ItemStack getMainHandItem() { return inventory.getItem(inventory.selected); }
 public ItemStack getOffhandItem() { return inventory.getItem(Inventory.SLOT_OFFHAND); }
 public Level level() { return new Level(); }
 public BlockPos blockPosition() { return new BlockPos(); }
 public Random getRandom() { return new Random(); }
 public void openMenu(SimpleMenuProvider provider) {
  closeContainer();
  containerMenu = provider.constructor().createMenu(++menuId, inventory, this);
  Minecraft.getInstance().screen = MenuScreens.create(containerMenu, inventory, provider.title());
 }
 public void closeContainer() {
  if (containerMenu != null) containerMenu.removed(this);
  // Sets the menu to null, where the game puts the player back on its own inventory menu, and
  // clears the screen without sending anything.
  containerMenu = null; Minecraft.getInstance().screen = null;
 }
}

package net.minecraft.world.flag;
public class FeatureFlags { public static final FeatureFlags VANILLA_SET = new FeatureFlags(); }

package net.minecraft.world.inventory;
public enum ClickType { PICKUP }
public interface MenuConstructor { AbstractContainerMenu createMenu(int syncId, Inventory inventory, Player player); }
public class MenuType<T> { public MenuType(BiFunction<Integer, Inventory, T> supplier, FeatureFlags flags) {} }
public class Slot {
 public final Container container; final int slot;
 public Slot(Container container, int slot) { this.container = container; this.slot = slot; }
 public int getContainerSlot() { return slot; }
 public ItemStack getItem() { return container.getItem(slot); }
 public void set(ItemStack stack) { container.setItem(slot, stack); }
}
public abstract class AbstractContainerMenu {
 public final List<Slot> slots = new ArrayList<>();
 public MenuType<?> getType() { throw new UnsupportedOperationException(); } // the game's types are not stood in
 public void removed(Player player) {}
}
public class ShulkerBoxMenu extends AbstractContainerMenu {
 /**
  * Skips the game's check that the box has at least 27 slots, and its startOpen call.
  */
 public ShulkerBoxMenu(int syncId, Inventory inventory, Container box) {
  for (int i = 0; i < 27; i++) slots.add(new Slot(box, i));
  for (int i = 0; i < 36; i++) slots.add(new Slot(inventory, (i + 9) % 36));
 }
}

package net.minecraft.world.item;
public class Item { final String name; public Item(String name) { this.name = name; } }
public class BlockItem extends Item { final Block block; public BlockItem(Block block, String name) { super(name); this.block = block; } public Block getBlock() { return block; } }
public class Items { public static final Item SHULKER_BOX = new BlockItem(new ShulkerBoxBlock(), "Shulker Box"), STONE = new BlockItem(new Block(), "Stone"); }
public class ItemStack {
 public static final ItemStack EMPTY = new ItemStack(null, 0);
 final Item item; final int count;
 final Map<DataComponentType<?>, Object> components = new HashMap<>();
 public ItemStack(Item item, int count) { this.item = item; this.count = count; }
 public Item getItem() { return item; }
 public int getCount() { return count; }
 public boolean isEmpty() { return item == null || count <= 0; }
 public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
 public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
 public Component getHoverName() { return Component.literal(item.name); }
}

package net.minecraft.world.item.component;
public record ItemContainerContents(List<ItemStack> items) {
 /**
  * Keeps the same stack objects, where the game copies each stack both here and in copyInto, so an
  * edited stack stays shared with the item.
  */
 public static ItemContainerContents fromItems(List<ItemStack> items) { return new ItemContainerContents(List.copyOf(items)); }
 public void copyInto(List<ItemStack> list) { for (int i = 0; i < list.size(); i++) list.set(i, i < items.size() ? items.get(i) : ItemStack.EMPTY); }
}

package net.minecraft.world.level;
public class Level { public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {} }

package net.minecraft.world.level.block;
public class Block {}
public class ShulkerBoxBlock extends Block {}

package host;
/** The example start, doing Fabric Loader's and the host's part. */
public class Start {
 public static Object entrypoint(String key) throws Exception {
  String json = new String(Start.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
  // Takes only the first class listed under the key, by plain string splitting that needs the
  // exact "key": [" spacing, where Fabric Loader parses the JSON and loads every listed
  // entrypoint.
  return Class.forName(json.split('"' + key + "\": \\[\"")[1].split("\"")[0]).getConstructor().newInstance();
 }
 public static Minecraft start() throws Exception {
  Minecraft.getInstance().player = new LocalPlayer();
  ((ModInitializer) entrypoint("main")).onInitialize();
  ((ClientModInitializer) entrypoint("client")).onInitializeClient();
  return Minecraft.getInstance();
 }
 public static void main(String[] args) throws Exception {
  Minecraft client = start();
  ItemStack box = new ItemStack(Items.SHULKER_BOX, 1);
  box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.STONE, 5), new ItemStack(Items.STONE, 64))));
  client.player.getInventory().setItem(0, box);
  KeyMapping.set(InputConstants.KEY_V, true);
  client.tick();
  System.out.println(client.screen.getTitle().getString());
  for (Slot slot : client.player.containerMenu.slots.subList(0, 2)) System.out.println(slot.getItem().getCount() + " " + slot.getItem().getHoverName().getString());
 }
}
