// Stand-in for Minecraft's Level (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;
import net.minecraft.sounds.SoundSource;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.particles.ParticleOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalLong;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class Level implements LevelAccessor {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private final RecipeManager recipeManager = new RecipeManager(ICondition.IContext.EMPTY);
    private long dayTime;
    private float rainLevel;
    private float thunderLevel;
    private DimensionType dimensionType = new DimensionType(OptionalLong.empty());

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public boolean isLoaded(BlockPos pos) {
        // Every position counts as loaded here, while Minecraft checks for a loaded chunk.
        return true;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    // A changed block leaves through its onRemove; a block entity block gets a new block entity.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored and true always comes back, while Minecraft returns false outside
        // the build height or when nothing changes.
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (state == null) state = Blocks.AIR.defaultBlockState();
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        // Here onRemove runs only when the block changes and onPlace never runs, while Minecraft's
        // server calls onRemove on any state change and then onPlace.
        if (old.getBlock() != state.getBlock()) {
            old.onRemove(this, pos, state, false);
            if (old.getBlock() instanceof EntityBlock) removeBlockEntity(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.newBlockEntity(pos, state);
                if (created != null) setBlockEntity(created);
            }
        } else if (blockEntities.get(pos) != null) {
            blockEntities.get(pos).setBlockState(state);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // isMoving is ignored and air always goes in, while Minecraft puts in the position's fluid
        // block and adds a moving flag.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    // One game tick: time moves on and every block entity with a ticker ticks.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        dayTime++;
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntity.isRemoved() || !(blockEntity.getBlockState().getBlock() instanceof EntityBlock block)) continue;
            BlockEntityTicker ticker = block.getTicker(this, blockEntity.getBlockState(), blockEntity.getType());
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity);
        }
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        blockEntity.onLoad();
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setRainLevel(float rainLevel) {
        this.rainLevel = rainLevel;
    }

    public void setThunderLevel(float thunderLevel) {
        this.thunderLevel = thunderLevel;
    }

    public boolean isRaining() {
        return rainLevel > 0.2F;
    }

    public boolean isThundering() {
        // Rain and thunder levels are tested apart and the dimension not at all, while Minecraft
        // multiplies thunder by rain level and needs sky light without a ceiling.
        return isRaining() && thunderLevel > 0.9F;
    }

    // Rain reaches a position only when no block stands there or anywhere above it.
    public boolean isRainingAt(BlockPos pos) {
        return isRaining() && nothingAtOrAbove(pos);
    }

    private boolean nothingAtOrAbove(BlockPos pos) {
        return blocks.keySet().stream()
                .noneMatch(other -> other.getX() == pos.getX() && other.getZ() == pos.getZ() && other.getY() >= pos.getY());
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public void setDimensionType(DimensionType dimensionType) {
        this.dimensionType = dimensionType;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        return capability.getCapability(this, pos, getBlockState(pos), blockEntity, context);
    }

    // A level in a running server sees the server's recipes; otherwise it keeps its own.
    public RecipeManager getRecipeManager() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server != null ? server.getRecipeManager() : recipeManager;
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.setRemoved();
        }
    }


    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
    public final RandomSource random = RandomSource.create();
    public final List<String> particles = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    private ResourceKey<Level> dimension = OVERWORLD;

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public void setDimension(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public int getMaxBuildHeight() {
        // This height is fixed here, while Minecraft derives it from the dimension type's minimum
        // and height.
        return 320;
    }

    // Block light fades one level per block from each emitting block; sky light is full where nothing stands above.
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            return dimensionType().hasSkyLight() && nothingAtOrAbove(pos.above()) ? 15 : 0;
        }
        int light = 0;
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos from = entry.getKey();
            int emitted = entry.getValue().getBlock().getLightEmission(entry.getValue(), this, from);
            int distance = Math.abs(from.getX() - pos.getX()) + Math.abs(from.getY() - pos.getY()) + Math.abs(from.getZ() - pos.getZ());
            // Blocks between the source and the position do not stop light here, unlike
            // Minecraft's light engine.
            light = Math.max(light, emitted - distance);
        }
        return light;
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Particles and sounds are recorded on either side here, while Minecraft's server level
        // draws no particles and plays no local sound.
        particles.add(particle.getType() + " " + x + " " + y + " " + z);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(sound.location() + " " + x + " " + y + " " + z);
    }

    public void playSound(net.minecraft.world.entity.player.Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.location() + " " + pos.getX() + " " + pos.getY() + " " + pos.getZ());
    }
}
