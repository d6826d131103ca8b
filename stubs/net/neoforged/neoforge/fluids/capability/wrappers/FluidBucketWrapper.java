// Stand-in for NeoForge's FluidBucketWrapper (net.neoforged.neoforge.fluids): a bucket stack seen as a one-bucket fluid tank.
package net.neoforged.neoforge.fluids.capability.wrappers;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public class FluidBucketWrapper implements IFluidHandlerItem {
    protected ItemStack container;

    public FluidBucketWrapper(ItemStack container) {
        this.container = container;
    }

    @Override
    public ItemStack getContainer() {
        return container;
    }

    public FluidStack getFluid() {
        // A milk bucket is not a BucketItem, so here it reads as empty; NeoForge's wrapper reports
        // milk when its milk fluid is enabled.
        return container.getItem() instanceof BucketItem bucket && bucket.content != Fluids.EMPTY
                ? new FluidStack(bucket.content, FluidType.BUCKET_VOLUME) : FluidStack.EMPTY;
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return getFluid();
    }

    @Override
    public int getTankCapacity(int tank) {
        return FluidType.BUCKET_VOLUME;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return true;
    }

    // Only an empty bucket takes a whole bucket of a fluid that has a bucket item.
    @Override
    public int fill(FluidStack resource, FluidAction action) {
        Item filled = resource.getFluid().getBucket();
        if (container.getCount() != 1 || resource.getAmount() < FluidType.BUCKET_VOLUME || !container.is(Items.BUCKET) || filled == null) {
            return 0;
        }
        if (action.execute()) {
            container = new ItemStack(filled);
        }
        return FluidType.BUCKET_VOLUME;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || !FluidStack.isSameFluidSameComponents(resource, getFluid())) {
            return FluidStack.EMPTY;
        }
        return drain(resource.getAmount(), action);
    }

    // A full bucket is drained whole and becomes an empty bucket.
    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        FluidStack fluid = getFluid();
        if (container.getCount() != 1 || maxDrain < FluidType.BUCKET_VOLUME || fluid.isEmpty()) {
            return FluidStack.EMPTY;
        }
        if (action.execute()) {
            container = new ItemStack(Items.BUCKET);
        }
        return fluid;
    }
}
