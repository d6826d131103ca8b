// Stand-in for NeoForge's FluidType (net.neoforged.neoforge.fluids): shared physical properties of a fluid.
package net.neoforged.neoforge.fluids;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class FluidType {
    public static final int BUCKET_VOLUME = 1000;

    private String descriptionId;
    private final int temperature;

    /**
     * Only the description id and temperature are taken from Properties in this stub; density,
     * viscosity, canPushEntity, canConvertToSource and canDrown are dropped, whereas NeoForge's
     * FluidType keeps them and returns them from its getters.
     */
    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.temperature = properties.temperature;
    }

    // Without an explicit id the type is named after its registry id, e.g. fluid_type.steam_letters.steam.
    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = NeoForgeRegistries.FLUID_TYPES.getKey(this);
            descriptionId = "fluid_type." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    public int getTemperature(FluidStack stack) {
        return temperature;
    }

    public static final class Properties {
        private String descriptionId;
        private int density = 1000;
        private int viscosity = 1000;
        private int temperature = 300;
        private boolean canPushEntity = true;
        private boolean canConvertToSource;
        private boolean canDrown;

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        public Properties density(int density) {
            this.density = density;
            return this;
        }

        public Properties viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public Properties canPushEntity(boolean canPushEntity) {
            this.canPushEntity = canPushEntity;
            return this;
        }

        public Properties canConvertToSource(boolean canConvertToSource) {
            this.canConvertToSource = canConvertToSource;
            return this;
        }

        public Properties canDrown(boolean canDrown) {
            this.canDrown = canDrown;
            return this;
        }
    }
}
