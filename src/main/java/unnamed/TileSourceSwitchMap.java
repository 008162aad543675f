package unnamed;

import com.jalnorex.zmap.core.mapview.type.MapSource;

/**
 * MapSource 枚举的 switch 映射表
 */
public final class TileSourceSwitchMap {
  public static final int[] $SwitchMap$com$jalnorex$zmap$core$mapview$type$MapSource =
      new int[MapSource.values().length];

  static {
    try {
      $SwitchMap$com$jalnorex$zmap$core$mapview$type$MapSource[MapSource.BAIDU.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$jalnorex$zmap$core$mapview$type$MapSource[MapSource.GAODE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$jalnorex$zmap$core$mapview$type$MapSource[MapSource.TIANDITU.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$jalnorex$zmap$core$mapview$type$MapSource[MapSource.TDT_SD.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
