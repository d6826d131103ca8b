/*
 * Registers one particle type, steam, on the mod bus. Passing false keeps it under the game's
 * normal particle-count limit.
 */
package dev.obnedor.steam_letters.common.register;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SlParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "steam_letters");

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> STEAM =
            PARTICLE_TYPES.register("steam", () -> new SimpleParticleType(false));

    public static void init(IEventBus bus) {
        PARTICLE_TYPES.register(bus);
    }
}
