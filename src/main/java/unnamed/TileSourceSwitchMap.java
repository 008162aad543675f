package unnamed;

import com.jalnorex.zmap.b.d.type.TileSource;

/**
 * TileSource 枚举的 switch 映射表
 */
public final class TileSourceSwitchMap {
  public static final int[] $SwitchMap$com$jalnorex$zmap$core$mapview$type$MapSource =
      new int[TileSource.values().length];

  static {
    try {
      $SwitchMap$com$jalnorex$zmap$core$mapview$type$MapSource[TileSource.BAIDU.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$jalnorex$zmap$core$mapview$type$MapSource[TileSource.GAODE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$jalnorex$zmap$core$mapview$type$MapSource[TileSource.TIANDITU.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$jalnorex$zmap$core$mapview$type$MapSource[TileSource.TDT_SD.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
