// Stand-in for Minecraft's Camera (net.minecraft.client): the viewpoint passed to render hooks.
package net.minecraft.client;

public class Camera {
}
