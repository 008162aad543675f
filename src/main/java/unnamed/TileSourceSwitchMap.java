/*
 * Maps each TileSource ordinal to a case number from 1 to 4 for BAIDU, GAODE, TIANDITU and TDT_SD,
 * so switches can branch on it; the ordinal of any other constant stays 0.
 */
package unnamed;

import com.jalnorex.zmap.b.d.type.TileSource;

/**
 * TileSource 枚举的 switch 映射表
 */
public final class TileSourceSwitchMap {
  public static final int[] SWITCH_CASE_BY_ORDINAL =
      new int[TileSource.values().length];

  static {
    // Each assignment has its own try, so if a constant is absent from the enum at run time, only
    // its entry stays 0 and the rest are still filled.
    try {
      SWITCH_CASE_BY_ORDINAL[TileSource.BAIDU.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      SWITCH_CASE_BY_ORDINAL[TileSource.GAODE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      SWITCH_CASE_BY_ORDINAL[TileSource.TIANDITU.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      SWITCH_CASE_BY_ORDINAL[TileSource.TDT_SD.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
