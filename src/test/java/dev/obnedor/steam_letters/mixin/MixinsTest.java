package dev.obnedor.steam_letters.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.simibubi.create.content.fluids.tank.BoilerData;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import dev.obnedor.steam_letters.TestHost;
import dev.obnedor.steam_letters.common.block.Machines;
import dev.obnedor.steam_letters.common.block.bronze_basin.BronzeBasinBlockEntity;
import dev.obnedor.steam_letters.common.block.bronze_basin.BronzeBasinInventory;
import dev.obnedor.steam_letters.common.boiler.SteamBoilerData;
import dev.obnedor.steam_letters.common.boiler.SteamBoilerFluidHandler;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.mixin.boiler.BoilerDataMixin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// The stand-in applies no mixins: these check that the host's Mixin would find every target, and
// run the mixins' own logic as the merged class would.
class MixinsTest {
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        TestHost.start();
    }

    @Test
    void everyMixinTheModsTomlNamesFindsItsTargets() throws Exception {
        Config mods = new TomlParser().parse(resource("META-INF/neoforge.mods.toml"), StandardCharsets.UTF_8);
        String configName = mods.<List<Config>>get("mixins").get(0).get("config");
        JsonObject config = JsonParser.parseReader(new InputStreamReader(resource(configName))).getAsJsonObject();
        List<JsonElement> names = config.getAsJsonArray("mixins").asList();
        assertEquals(2, names.size());
        for (JsonElement name : names) {
            Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
            Type target = (Type) ((List<?>) node(mixin).invisibleAnnotations.get(0).values.get(1)).get(0);
            Class<?> host = Class.forName(target.getClassName());
            for (Field field : mixin.getDeclaredFields())
                if (field.isAnnotationPresent(Shadow.class))
                    assertEquals(field.getType(), host.getDeclaredField(field.getName()).getType(), field.getName());
            for (Method method : mixin.getDeclaredMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.isAnnotationPresent(Overwrite.class))
                    assertEquals(method.getReturnType(), host.getDeclaredMethod(method.getName(), params).getReturnType());
                Inject inject = method.getAnnotation(Inject.class);
                if (inject != null) {
                    Method into = host.getDeclaredMethod(inject.method()[0], Arrays.copyOf(params, params.length - 1));
                    java.lang.reflect.Type callback = method.getGenericParameterTypes()[params.length - 1];
                    assertEquals(into.getReturnType() == void.class ? CallbackInfo.class
                            : MethodType.methodType(into.getReturnType()).wrap().returnType(),
                            callback instanceof ParameterizedType returnable ? returnable.getActualTypeArguments()[0] : callback);
                }
                Redirect redirect = method.getAnnotation(Redirect.class);
                if (redirect != null) {
                    // NEW ordinal 0 in the constructor must be the input inventory, built from the handler's arguments.
                    assertEquals(At.class, redirect.at().annotationType());
                    Class<?> made = Class.forName(redirect.at().target().replace('/', '.'));
                    assertSame(made, method.getReturnType());
                    made.getConstructor(params);
                    AbstractInsnNode insn = node(host).methods.stream().filter(m -> m.name.equals("<init>")).findFirst().orElseThrow()
                            .instructions.getFirst();
                    while (!(insn instanceof TypeInsnNode type && type.getOpcode() == Opcodes.NEW && type.desc.equals(redirect.at().target())))
                        insn = insn.getNext();
                    while (insn.getOpcode() != Opcodes.PUTFIELD)
                        insn = insn.getNext();
                    assertEquals("inputInventory", ((FieldInsnNode) insn).name);
                }
            }
        }
    }

    @Test
    void steamBufferHoldsOneKindAtItsHeatUntilItRunsDry() throws Exception {
        BoilerDataMixin boiler = new BoilerDataMixin();
        FluidTankBlockEntity controller = (FluidTankBlockEntity) place(SlBlocks.BRONZE_BOILER.get());
        inject(boiler, "sl$updateSteamCapacity", controller, null);
        assertEquals(1000, boiler.sl$getSteamCapacity());

        assertEquals(600, boiler.sl$notifySteamInput(9, 600));
        assertEquals(0, boiler.sl$notifySteamInput(18, 100));
        assertEquals(400, boiler.sl$notifySteamInput(9, 900));
        assertTrue(boiler.sl$isSteamBufferFull());
        assertSame(SlFluids.STEAM.getSource(), boiler.sl$peekSteam().getFluid());

        // Create's heat gives way to the steam's while any is buffered.
        CallbackInfoReturnable<Boolean> changed = new CallbackInfoReturnable<>("updateTemperature", true, false);
        inject(boiler, "sl$applySteamHeat", controller, changed);
        assertEquals(9, boiler.activeHeat);
        assertTrue(changed.getReturnValue());
        CallbackInfoReturnable<Boolean> active = new CallbackInfoReturnable<>("isActive", true, false);
        inject(boiler, "sl$keepActiveForSteam", active);
        assertTrue(active.getReturnValue());

        assertEquals(1000, boiler.sl$drainSteam(5000, true));
        assertEquals(1000, boiler.sl$drainSteam(5000, false));
        boiler.needsHeatLevelUpdate = false;
        inject(boiler, "sl$tickSteamBuffer", controller, null);
        assertTrue(boiler.needsHeatLevelUpdate);
        CallbackInfoReturnable<Integer> water = new CallbackInfoReturnable<>("getMaxHeatLevelForWaterSupply", true, 3);
        inject(boiler, "sl$supportWaterHeatLevel", water);
        assertEquals(3, water.getReturnValue());

        // Once dry it takes superheated steam, which heats at 18.
        assertEquals(100, boiler.sl$notifySteamInput(18, 100));
        assertSame(SlFluids.SUPERHEATED_STEAM.getSource(), boiler.sl$peekSteam().getFluid());
        inject(boiler, "sl$applySteamHeat", controller, changed);
        assertEquals(18, boiler.activeHeat);
    }

    @Test
    void steamHandlerFillsAndDrainsTheBufferAndTheBufferIsSavedWithTheBoiler() throws Exception {
        MergedBoilerData boiler = new MergedBoilerData();
        inject(boiler.mixin, "sl$readSteam", new CompoundTag(), 2, null);
        SteamBoilerFluidHandler handler = new SteamBoilerFluidHandler(boiler);
        FluidStack steam = new FluidStack(SlFluids.STEAM.getSource(), 2500);

        assertTrue(handler.isFluidValid(0, steam));
        assertEquals(2000, handler.fill(steam, FluidAction.SIMULATE));
        assertTrue(handler.getFluidInTank(0).isEmpty());
        assertEquals(2000, handler.fill(steam, FluidAction.EXECUTE));
        assertEquals(2000, handler.getTankCapacity(0));
        assertEquals(0, handler.fill(new FluidStack(SlFluids.SUPERHEATED_STEAM.getSource(), 10), FluidAction.EXECUTE));
        assertEquals(1000, handler.fill(new FluidStack(Fluids.WATER, 1000), FluidAction.EXECUTE));
        assertTrue(handler.drain(new FluidStack(SlFluids.SUPERHEATED_STEAM.getSource(), 10), FluidAction.EXECUTE).isEmpty());
        assertEquals(500, handler.drain(500, FluidAction.EXECUTE).getAmount());

        CallbackInfoReturnable<CompoundTag> written = new CallbackInfoReturnable<>("write", false, boiler.write());
        inject(boiler.mixin, "sl$writeSteam", written);
        BoilerDataMixin loaded = new BoilerDataMixin();
        inject(loaded, "sl$readSteam", written.getReturnValue(), 1, null);
        assertEquals(1000, loaded.sl$peekSteam().getAmount());
        assertSame(SlFluids.STEAM.getSource(), loaded.sl$peekSteam().getFluid());
        inject(loaded, "sl$clearSteam", (Object) null);
        assertTrue(loaded.sl$peekSteam().isEmpty());
    }

    @Test
    void bronzeBasinInventoryTakesOneItemTypeIntoSeveralSlots() {
        BronzeBasinInventory inventory = new BronzeBasinInventory(16, (BronzeBasinBlockEntity) place(SlBlocks.BRONZE_BASIN.get()));
        assertEquals(16, inventory.getSlots());
        for (int slot = 0; slot < 3; slot++)
            assertTrue(inventory.insertItem(slot, new ItemStack(Items.IRON_INGOT, 64), false).isEmpty());
        assertEquals(64, inventory.getStackInSlot(2).getCount());
        assertFalse(inventory.insertItem(0, new ItemStack(Items.IRON_INGOT), false).isEmpty());
    }

    // Create's BoilerData as the host's Mixin would merge it: its steam state is the mixin's.
    private static class MergedBoilerData extends BoilerData implements SteamBoilerData {
        final BoilerDataMixin mixin = new BoilerDataMixin();

        public int sl$notifySteamInput(int heatLevel, int amount) {
            return mixin.sl$notifySteamInput(heatLevel, amount);
        }

        public FluidStack sl$peekSteam() {
            return mixin.sl$peekSteam();
        }

        public int sl$drainSteam(int amount, boolean simulate) {
            return mixin.sl$drainSteam(amount, simulate);
        }

        public int sl$getSteamCapacity() {
            return mixin.sl$getSteamCapacity();
        }

        public boolean sl$isSteamBufferFull() {
            return mixin.sl$isSteamBufferFull();
        }
    }

    private Object place(Block block) {
        return Machines.place(level, new BlockPos(0, 64, 0), block);
    }

    // Calls an injector as the merged method would at its injection point.
    private static void inject(BoilerDataMixin mixin, String name, Object... args) throws Exception {
        Method method = Arrays.stream(BoilerDataMixin.class.getDeclaredMethods()).filter(m -> m.getName().equals(name)).findFirst().orElseThrow();
        method.setAccessible(true);
        method.invoke(mixin, args);
    }

    private static InputStream resource(String name) {
        return MixinsTest.class.getClassLoader().getResourceAsStream(name);
    }

    private static ClassNode node(Class<?> type) throws IOException {
        byte[] bytes = resource(type.getName().replace('.', '/') + ".class").readAllBytes();
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        return node;
    }
}
