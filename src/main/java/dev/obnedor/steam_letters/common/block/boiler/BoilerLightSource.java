/*
 * Five light-source categories, with NONE meaning no source.
 */
package dev.obnedor.steam_letters.common.block.boiler;

public enum BoilerLightSource {
  SUNLIGHT,
  RAIN,
  THUNDER,
  ARTIFICIAL_LIGHT,
  NONE
}
