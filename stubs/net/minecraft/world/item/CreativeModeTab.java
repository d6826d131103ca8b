// Stand-in for Minecraft's CreativeModeTab (net.minecraft.world.item): icon, title and the item list the tab builds.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Supplier<ItemStack> icon;
    private final Component title;
    private final DisplayItemsGenerator displayItems;

    private CreativeModeTab(Supplier<ItemStack> icon, Component title, DisplayItemsGenerator displayItems) {
        this.icon = icon;
        this.title = title;
        this.displayItems = displayItems;
    }

    public static Builder builder() {
        return new Builder();
    }

    // The host fills the tab when it is shown; like the host, it refuses the same stack twice.
    public List<ItemStack> buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        // Ignores the visibility and never checks the count, while Minecraft rejects any stack
        // whose count is not 1.
        displayItems.accept(parameters, (stack, visibility) -> {
            if (items.stream().anyMatch(added -> ItemStack.isSameItemSameComponents(added, stack))) {
                throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab");
            }
            items.add(stack);
        });
        return items;
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS
    }

    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void accept(ItemStack stack) {
            accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void accept(ItemLike item) {
            accept(new ItemStack(item.asItem()));
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        /**
         * Starts null here; Minecraft's builder starts with an empty component.
         */
        private Component title;
        private DisplayItemsGenerator displayItems = (parameters, output) -> {};

        public Builder icon(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(icon, title, displayItems);
        }
    }
}
