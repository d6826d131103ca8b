// Stand-in for NeoForge's SizedFluidIngredient (net.neoforged.neoforge.fluids.crafting): a fluid ingredient with an amount.
package net.neoforged.neoforge.fluids.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Arrays;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public final class SizedFluidIngredient {
    public static final MapCodec<SizedFluidIngredient> FLAT_CODEC = MapCodec.of((sized, json) -> {
        FluidIngredient.MAP_CODEC.write(sized.ingredient, json);
        json.addProperty("amount", sized.amount);
    }, json -> new SizedFluidIngredient(FluidIngredient.MAP_CODEC.read(json), Codec.INT.read(json.get("amount"))));

    private final FluidIngredient ingredient;
    private final int amount;

    public SizedFluidIngredient(FluidIngredient ingredient, int amount) {
        // No check on amount here; NeoForge's constructor throws IllegalArgumentException for an
        // amount below one.
        this.ingredient = ingredient;
        this.amount = amount;
    }

    public static SizedFluidIngredient of(Fluid fluid, int amount) {
        return new SizedFluidIngredient(FluidIngredient.single(fluid), amount);
    }

    public static SizedFluidIngredient of(TagKey<Fluid> tag, int amount) {
        return new SizedFluidIngredient(FluidIngredient.tag(tag), amount);
    }

    public FluidIngredient ingredient() {
        return ingredient;
    }

    public int amount() {
        return amount;
    }

    public boolean test(FluidStack stack) {
        return ingredient.test(stack) && stack.getAmount() >= amount;
    }

    public FluidStack[] getFluids() {
        return Arrays.stream(ingredient.getStacks()).map(stack -> new FluidStack(stack.getFluid(), amount)).toArray(FluidStack[]::new);
    }
}
