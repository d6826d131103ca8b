/*
 * Holds a spout's parallel count, an integer from 1 to 20, edited through Create's value-settings
 * board, which is shown only to a player holding a wrench. The board reports the hovered row
 * through newSettingHovered, formatValue previews that hovered value, and setValueSettings commits
 * the chosen value with a feedback sound. The count starts from the config value and is saved
 * under its own NBT key alongside the base class's data. It is clamped on every read and write.
 */
package dev.obnedor.steam_letters.common.block.advanced_spout;

import com.google.common.collect.ImmutableList;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBoard;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsFormatter;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import dev.obnedor.steam_letters.config.common.AdvancedSpoutConfig;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class AdvancedSpoutScrollValueBehaviour extends ScrollValueBehaviour {
  public static final BehaviourType<AdvancedSpoutScrollValueBehaviour> TYPE = new BehaviourType<>();
  public static final int MIN_PARALLEL = 1;
  public static final int MAX_PARALLEL = 20;
  public static final int MILESTONE_INTERVAL = 1;
  public static final String LANG_PARALLEL = "steam_letters.gui.advanced_spout.parallel";
  public static final String LANG_VALUE_PARALLEL = "steam_letters.gui.advanced_spout.value.parallel";

  /**
   * Holds the setting last hovered on the open board. When it is null, formatValue shows the
   * stored count instead.
   */
  private ValueSettingsBehaviour.ValueSettings hovered;

  public AdvancedSpoutScrollValueBehaviour(Component label, SmartBlockEntity be, ValueBoxTransform slot) {
    super(label, be, slot);
    between(MIN_PARALLEL, MAX_PARALLEL);
    requiresWrench();
    // The config value is clamped, so a config of 0 starts the spout at 1 and a config of 50
    // starts it at 20.
    value = Mth.clamp(AdvancedSpoutConfig.PARALLEL.get(), MIN_PARALLEL, MAX_PARALLEL);
  }

  @Override
  public BehaviourType<?> getType() {
    return TYPE;
  }

  @Override
  public int netId() {
    return 0;
  }

  @Override
  public boolean onlyVisibleWithWrench() {
    return true;
  }

  public int getParallel() {
    // Clamps on every read, so callers get 1..20 whatever the field holds.
    return Mth.clamp(value, MIN_PARALLEL, MAX_PARALLEL);
  }

  @Override
  public String formatValue() {
    ValueSettingsBehaviour.ValueSettings setting = hovered;
    int amount = setting == null ? getParallel() : setting.value();
    return "x" + Mth.clamp(amount, MIN_PARALLEL, MAX_PARALLEL);
  }

  @Override
  public ValueSettingsBoard createBoard(Player player, BlockHitResult hitResult) {
    ImmutableList<Component> rows = ImmutableList.of(Component.translatable(LANG_PARALLEL));
    return new ValueSettingsBoard(
        label,
        MAX_PARALLEL,
        MILESTONE_INTERVAL,
        rows,
        new ValueSettingsFormatter(this::formatSetting)
    );
  }

  @Override
  public ValueSettingsBehaviour.ValueSettings getValueSettings() {
    // Row 0 matches the board's only row, so the board opens on the current count.
    return new ValueSettingsBehaviour.ValueSettings(0, getParallel());
  }

  @Override
  public void setValueSettings(Player player, ValueSettingsBehaviour.ValueSettings valueSetting, boolean ctrlDown) {
    int amount = Mth.clamp(valueSetting.value(), MIN_PARALLEL, MAX_PARALLEL);
    // An unchanged value returns early, so no sound plays and no update is made.
    if (amount == getParallel()) {
      return;
    }

    setValue(amount);
    playFeedbackSound(this);
  }

  @Override
  public void newSettingHovered(ValueSettingsBehaviour.ValueSettings valueSetting) {
    hovered = valueSetting;
  }

  private MutableComponent formatSetting(ValueSettingsBehaviour.ValueSettings valueSetting) {
    return Component.translatable(LANG_VALUE_PARALLEL, Mth.clamp(valueSetting.value(), MIN_PARALLEL, MAX_PARALLEL));
  }

  @Override
  public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
    super.write(nbt, registries, clientPacket);
    nbt.putInt("SpoutParallel", getParallel());
  }

  @Override
  public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
    super.read(nbt, registries, clientPacket);
    // The base read's value is clamped first. A SpoutParallel entry, when present, then overrides
    // it, so data without that key still loads within range.
    value = Mth.clamp(value, MIN_PARALLEL, MAX_PARALLEL);
    if (nbt.contains("SpoutParallel")) {
      value = Mth.clamp(nbt.getInt("SpoutParallel"), MIN_PARALLEL, MAX_PARALLEL);
    }
  }
}
