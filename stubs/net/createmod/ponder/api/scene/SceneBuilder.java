// Stand-in for Ponder's SceneBuilder (net.createmod.ponder): records a scene's title, texts and instructions; no schematic, the world holds what the scene placed.
package net.createmod.ponder.api.scene;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.WorldSectionElement;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SceneBuilder {
    public final PonderScene scene;

    public SceneBuilder(PonderScene scene) {
        this.scene = scene;
    }

    // Returns the index of the recorded instruction.
    protected int record(String instruction) {
        scene.instructions.add(instruction);
        return scene.instructions.size() - 1;
    }

    // The link's id is the index of the instruction that created the element.
    protected <T> ElementLink<T> link(String instruction) {
        return new ElementLink<>(record(instruction));
    }

    public void title(String sceneId, String title) {
        scene.id = sceneId;
        scene.title = title;
        record("title " + sceneId);
    }

    public void scaleSceneView(float factor) {
        record("scaleSceneView " + factor);
    }

    public void idle(int ticks) {
        record("idle " + ticks);
    }

    public void markAsFinished() {
        record("markAsFinished");
    }

    public WorldInstructions world() {
        return new WorldInstructions();
    }

    public OverlayInstructions overlay() {
        return new OverlayInstructions();
    }

    public EffectInstructions effects() {
        return new EffectInstructions();
    }

    public class WorldInstructions {
        public void showSection(Selection selection, Direction fadeInDirection) {
            record("showSection " + selection + " " + fadeInDirection);
        }

        public ElementLink<WorldSectionElement> showIndependentSection(Selection selection, Direction fadeInDirection) {
            return link("showIndependentSection " + selection + " " + fadeInDirection);
        }

        public void hideIndependentSection(ElementLink<WorldSectionElement> link, Direction fadeOutDirection) {
            record("hideIndependentSection " + link + " " + fadeOutDirection);
        }

        public void moveSection(ElementLink<WorldSectionElement> link, Vec3 offset, int duration) {
            record("moveSection " + link + " " + offset + " " + duration);
        }

        public <T> void modifyBlockEntity(BlockPos pos, Class<T> type, Consumer<T> modifier) {
            // The modifier never runs here; Ponder applies it to the block entity at pos.
            record("modifyBlockEntity " + pos + " " + type.getSimpleName());
        }

        public void modifyBlock(BlockPos pos, UnaryOperator<BlockState> modifier, boolean spawnParticles) {
            // With no schematic, only blocks the scene placed can change; any other position stays
            // unchanged and null is recorded.
            scene.world.computeIfPresent(pos, (at, old) -> modifier.apply(old));
            record("modifyBlock " + pos + " " + scene.world.get(pos));
        }

        /**
         * spawnParticles is ignored here and in modifyBlock and setBlocks; Ponder shows particles
         * when it is true.
         */
        public void setBlock(BlockPos pos, BlockState state, boolean spawnParticles) {
            scene.world.put(pos, state);
            record("setBlock " + pos + " " + state);
        }

        public void setBlocks(Selection selection, BlockState state, boolean spawnParticles) {
            // Only positions the scene already placed are reached; Ponder sets every selected
            // position.
            scene.world.replaceAll((pos, old) -> selection.test(pos) ? state : old);
            record("setBlocks " + selection + " " + state);
        }
    }

    public class OverlayInstructions {
        public TextBuilder showText(int duration) {
            return new TextBuilder("showText " + duration);
        }

        public InputBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration) {
            return new InputBuilder(record("showControls " + sceneSpace + " " + direction + " " + duration));
        }

        public void showOutline(PonderPalette color, Object slot, Selection selection, int duration) {
            record("showOutline " + color + " " + selection + " " + duration);
        }
    }

    public class TextBuilder {
        private final StringBuilder instruction;

        TextBuilder(String instruction) {
            this.instruction = new StringBuilder(instruction);
        }

        public TextBuilder pointAt(Vec3 vec) {
            instruction.append(" pointAt ").append(vec);
            return this;
        }

        public TextBuilder placeNearTarget() {
            instruction.append(" nearTarget");
            return this;
        }

        public TextBuilder attachKeyFrame() {
            instruction.append(" keyFrame");
            return this;
        }

        public TextBuilder colored(PonderPalette color) {
            instruction.append(" ").append(color);
            return this;
        }

        public TextBuilder text(String text) {
            scene.texts.add(text);
            // Only text() records the instruction, so modifiers chained after it are left out, and
            // a showText without text() is never recorded; in Ponder the call order does not
            // matter.
            record(instruction + ": " + text);
            return this;
        }
    }

    public class InputBuilder {
        private final int index;

        InputBuilder(int index) {
            this.index = index;
        }

        public InputBuilder withItem(ItemStack stack) {
            scene.instructions.set(index, scene.instructions.get(index) + " withItem " + stack);
            return this;
        }
    }

    public class EffectInstructions {
        public ParticleEmitter simpleParticleEmitter(ParticleOptions data, Vec3 motion) {
            return new ParticleEmitter(data, motion);
        }

        public void emitParticles(Vec3 location, ParticleEmitter emitter, float amountPerCycle, int cycles) {
            record("emitParticles " + location + " " + emitter + " " + amountPerCycle + " " + cycles);
        }
    }

    public record ParticleEmitter(ParticleOptions data, Vec3 motion) {
    }
}
