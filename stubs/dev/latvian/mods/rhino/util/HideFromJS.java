// Stand-in for Rhino's HideFromJS (dev.latvian.mods.rhino.util): marks members hidden from scripts.
package dev.latvian.mods.rhino.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HideFromJS {
}
