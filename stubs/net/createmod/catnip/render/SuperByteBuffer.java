// Stand-in for Catnip's SuperByteBuffer (net.createmod.catnip): a cached model plus queued transforms; renderInto records the draw.
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;

import org.joml.Vector3f;

public class SuperByteBuffer {
    /** Every renderInto call, in order, as "model [transforms] light=L at=(x, y, z)". */
    public static final List<String> DRAWN = new ArrayList<>();

    private final String model;
    private final List<String> transforms = new ArrayList<>();
    private int light;

    SuperByteBuffer(String model) {
        this.model = model;
    }

    public SuperByteBuffer translate(float x, float y, float z) {
        transforms.add("translate(" + x + ", " + y + ", " + z + ")");
        return this;
    }

    public SuperByteBuffer rotate(Direction.Axis axis, float radians) {
        transforms.add("rotate(" + axis + ", " + radians + ")");
        return this;
    }

    public SuperByteBuffer rotateCentered(float radians, Direction.Axis axis) {
        transforms.add("rotateCentered(" + axis + ", " + radians + ")");
        return this;
    }

    public SuperByteBuffer rotateCentered(float radians, Direction direction) {
        transforms.add("rotateCentered(" + direction + ", " + radians + ")");
        return this;
    }

    public SuperByteBuffer light(int light) {
        this.light = light;
        return this;
    }

    /**
     * Catnip draws the model's vertices into the consumer; this stub only appends a text line to
     * DRAWN and ignores the consumer.
     */
    public void renderInto(PoseStack ms, VertexConsumer consumer) {
        Vector3f at = ms.last().pose().getTranslation(new Vector3f());
        DRAWN.add(model + " " + transforms + " light=" + light + " at=(" + at.x + ", " + at.y + ", " + at.z + ")");
        transforms.clear();
    }
}
