// Stand-in for NeoForge's ItemCapability (net.neoforged.neoforge): plain host class, members the mod calls.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemCapability<T, C> {
    private final ResourceLocation name;
    private final Map<Item, ICapabilityProvider<ItemStack, C, T>> providers = new HashMap<>();

    private ItemCapability(ResourceLocation name) {
        this.name = name;
    }

    public static <T, C> ItemCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        return new ItemCapability<>(name);
    }

    public ResourceLocation name() {
        return name;
    }

    /**
     * A second provider for one item replaces the first; NeoForge keeps all of them and returns
     * the first non-null result.
     */
    void register(Item item, ICapabilityProvider<ItemStack, C, T> provider) {
        providers.put(item, provider);
    }

    public T getCapability(ItemStack stack, C context) {
        ICapabilityProvider<ItemStack, C, T> provider = stack.isEmpty() ? null : providers.get(stack.getItem());
        return provider == null ? null : provider.getCapability(stack, context);
    }
}
