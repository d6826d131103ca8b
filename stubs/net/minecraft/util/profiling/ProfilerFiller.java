// Stand-in for Minecraft's ProfilerFiller (net.minecraft.util.profiling): the profiler handed to reload listeners.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
