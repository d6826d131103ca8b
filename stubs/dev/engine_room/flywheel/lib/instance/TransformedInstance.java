// Stand-in for Flywheel's TransformedInstance (dev.engine_room.flywheel): an instance with a pose matrix.
package dev.engine_room.flywheel.lib.instance;

import dev.engine_room.flywheel.api.model.Model;

import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class TransformedInstance implements FlatLit {
    public final Model model;
    public final Matrix4f pose = new Matrix4f();
    public int light;
    public boolean changed;
    public boolean deleted;

    public TransformedInstance(Model model) {
        this.model = model;
    }

    public TransformedInstance setTransform(Matrix4f transform) {
        pose.set(transform);
        return this;
    }

    public TransformedInstance setIdentityTransform() {
        pose.identity();
        return this;
    }

    public TransformedInstance translate(Vec3i offset) {
        return translate(offset.getX(), offset.getY(), offset.getZ());
    }

    public TransformedInstance translate(float x, float y, float z) {
        pose.translate(x, y, z);
        return this;
    }

    public TransformedInstance rotate(float radians, Direction.Axis axis) {
        pose.rotate(radians, axis == Direction.Axis.X ? 1 : 0, axis == Direction.Axis.Y ? 1 : 0, axis == Direction.Axis.Z ? 1 : 0);
        return this;
    }

    public TransformedInstance center() {
        return translate(0.5F, 0.5F, 0.5F);
    }

    public TransformedInstance uncenter() {
        return translate(-0.5F, -0.5F, -0.5F);
    }

    public TransformedInstance rotateCentered(float radians, Direction.Axis axis) {
        return center().rotate(radians, axis).uncenter();
    }

    @Override
    public TransformedInstance light(int packedLight) {
        light = packedLight;
        return this;
    }

    @Override
    public void setChanged() {
        changed = true;
    }

    @Override
    public void delete() {
        // Only sets a flag here, while deleting an instance in Flywheel removes it from its
        // instancer.
        deleted = true;
    }

    @Override
    public String toString() {
        Vector3f at = pose.getTranslation(new Vector3f());
        return model + " at=(" + at.x + ", " + at.y + ", " + at.z + ") light=" + light;
    }
}
