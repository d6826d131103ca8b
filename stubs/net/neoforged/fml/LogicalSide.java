// Stand-in for FML's LogicalSide (net.neoforged.fml): logical client/server.
package net.neoforged.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
