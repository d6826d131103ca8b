// Stand-in for Rhino's TypeInfo (dev.latvian.mods.rhino.type): the Java type a script value converts to.
package dev.latvian.mods.rhino.type;

public record TypeInfo(Class<?> asClass) {
    public static TypeInfo of(Class<?> type) {
        return new TypeInfo(type);
    }
}
