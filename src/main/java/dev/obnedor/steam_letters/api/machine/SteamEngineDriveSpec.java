/*
 * Holds a drive tier's strength, speed, consumption and capacity as suppliers, so each getter
 * re-reads its supplier on every call and values can change after the spec is built. Specs are
 * made only through the nested Builder, either directly or through of, which passes a fresh
 * builder to a callback and then builds it.
 */
package dev.obnedor.steam_letters.api.machine;

import java.util.function.Consumer;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;

import lombok.Getter;

import net.minecraft.resources.ResourceLocation;

/** 蒸汽动力设备的动量档位参数：强度、转速、消耗、容量和显示材质 */
@Getter
public class SteamEngineDriveSpec {
    /**
     * Lombok skips getters that are written out below, so these four fields are read as evaluated
     * numbers while only getMaterial is generated.
     */
    private final DoubleSupplier strength;
    private final DoubleSupplier speed;
    private final DoubleSupplier consumption;
    private final IntSupplier capacity;

    /** 外观材质资源位置 */
    private final ResourceLocation material;

    private SteamEngineDriveSpec(
            DoubleSupplier strength,
            DoubleSupplier speed,
            DoubleSupplier consumption,
            IntSupplier capacity,
            ResourceLocation material
    ) {
        this.strength = strength;
        this.speed = speed;
        this.consumption = consumption;
        this.capacity = capacity;
        this.material = material;
    }

    public double getStrength() {
        return this.strength.getAsDouble();
    }

    public double getSpeed() {
        return this.speed.getAsDouble();
    }

    public double getConsumption() {
        return this.consumption.getAsDouble();
    }

    public int getCapacity() {
        return this.capacity.getAsInt();
    }

    /**
     * 创建构建器
     *
     * @return 参数构建器
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * 通过回调创建参数
     *
     * @param consumer 参数配置器
     * @return 完整参数
     */
    public static SteamEngineDriveSpec of(Consumer<Builder> consumer) {
        Builder builder = SteamEngineDriveSpec.builder();
        consumer.accept(builder);
        return builder.build();
    }

    public static class Builder {
        /**
         * Unset numeric parameters evaluate to zero and material stays null.
         */
        private DoubleSupplier strength = () -> 0.0;
        private DoubleSupplier speed = () -> 0.0;
        private DoubleSupplier consumption = () -> 0.0;
        private IntSupplier capacity = () -> 0;
        private ResourceLocation material;

        /**
         * The fixed-value overload wraps the number in a constant supplier, while the supplier
         * overload binds a value that is read again on every getter call.
         */
        public Builder strength(double strength) {
            return this.strength(() -> strength);
        }

        public Builder strength(DoubleSupplier strength) {
            this.strength = strength;
            return this;
        }

        public Builder speed(double speed) {
            return this.speed(() -> speed);
        }

        public Builder speed(DoubleSupplier speed) {
            this.speed = speed;
            return this;
        }

        public Builder consumption(double consumption) {
            return this.consumption(() -> consumption);
        }

        public Builder consumption(DoubleSupplier consumption) {
            this.consumption = consumption;
            return this;
        }

        public Builder capacity(int capacity) {
            return this.capacity(() -> capacity);
        }

        public Builder capacity(IntSupplier capacity) {
            this.capacity = capacity;
            return this;
        }

        public Builder material(ResourceLocation material) {
            this.material = material;
            return this;
        }

        /**
         * Each spec captures the suppliers set at the moment of building, so changing the builder
         * afterwards does not affect specs already built, and build can be called again.
         */
        public SteamEngineDriveSpec build() {
            return new SteamEngineDriveSpec(
                    this.strength,
                    this.speed,
                    this.consumption,
                    this.capacity,
                    this.material
            );
        }
    }
}
