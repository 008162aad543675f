/*
 * Lays out a tile grid over a geographic plane whose origin is (−180, 90), with columns growing
 * east and rows growing south. Each level indexes a fixed table of map units per pixel. buildTiles
 * turns the current centre, view size and level into one request per visible 256-pixel tile. pan,
 * updateBounds and the two conversions share that centre and resolution to move between screen
 * pixels and map coordinates.
 */
package unnamed;

import com.jalnorex.zmap.model.Point3D;

/**
 * 自定义网格,zmap是4326的地理坐标<br>
 */
public final class TileGridLayer extends TileLayer {
  /**
   * Each entry is half the one before, so a 256-pixel tile at level 0 spans 256 × 1.40625 = 360
   * units; level indexes this array directly, so a level beyond its 21 entries throws.
   */
  private final double[] RESOLUTIONS = {
      1.40625, 0.703125, 0.3515625, 0.17578125, 0.087890625,
      0.0439453125, 0.02197265625, 0.010986328125, 0.0054931640625,
      0.00274658203125, 0.001373291015625, 0.0006866455078125,
      0.00034332275390625, 0.000171661376953125, 8.58306884765625e-05,
      4.291534423828125e-05, 2.1457672119140625e-05, 1.0728836059570312e-05,
      5.364418029785156e-06, 2.682209014892578e-06, 1.341104507446289e-06
  };
  private final double[] SCALES = {
      5.909951861175001E08,2.9549759305875003E08,1.4774879652937502E08,7.387439826468751E07,3.6937199132343754E07,
      1.8468599566171877E07,9.234299783085939E06,4.617149891542969E06,2.3085749457714846E06,1.1542874728857423E06,
      577143.7364428712,288571.8682214356,144285.9341107178,72142.9670553589,36071.48352767945,18035.741763839724,
      9017.870881919862,4508.935440959931,2254.4677204799655
  };
  private final double[] ORIGIN = {-180 , 90};

  public TileGridLayer(int _width, int _height, Point3D _center, int _level) {
    super(_width, _height, _center, _level);
  }

  @Override public final void buildTiles() {
    clearTiles();
    double resolution = RESOLUTIONS[level];
    // The second corner is the lower-right one: x is increased and y is decreased by half the
    // view.
    Point3D leftTop =  new Point3D(center.getX() - resolution * (width / 2), center.getY() + resolution * (height / 2), 0d);
    Point3D leftBottom = new Point3D(center.getX() + resolution * (width / 2), center.getY() - resolution * (height / 2), 0d);
    // Example at level 0 with centre (0, 0) and a 512×512 view: the corners are (−360, 360) and
    // (360, −360), so columns run from floor(−180/360) = −1 to floor(540/360) = 1, and rows run
    // from −1 to 1, giving a 3×3 grid; indices are not clamped to the grid.
    int minCol = (int) Math.floor((leftTop.getX() - ORIGIN[0]) / (256.0 * resolution));
    int minRow = (int) Math.floor((ORIGIN[1] - leftTop.getY()) / (256.0 * resolution));
    int maxCol = (int) Math.floor((leftBottom.getX() - ORIGIN[0]) / (256.0 * resolution));
    int maxRow = (int) Math.floor((ORIGIN[1] - leftBottom.getY()) / (256.0 * resolution));
    int row;
    int col;
    for (col= minCol; col <= maxCol; col++) {
      for (row = minRow; row <= maxRow; row++) {
        Point3D mapPoint = new Point3D(col * 256, row * 256, 0d);
        // The tile's global pixel minus the centre's global pixel plus half the view gives its
        // screen left edge: col 0, centre x 0, level 0 gives 0 − 180/1.40625 + 256 = 128; the
        // screen offsets are stored in lon and lat below.
        float x = (float) ((mapPoint.getX() - ((center.getX() - ORIGIN[0]) / resolution) + width / 2));
        float y = (float) ((mapPoint.getY() - ((ORIGIN[1] - center.getY()) / resolution) + height / 2));
        TileRequest2 request = new TileRequest2();
        request.level = level;
        request.column = col;
        request.row = row;
        request.lon = x;
        request.lat = y;
        addTile(request);
      }
    }
  }

  /**
   * Dragging right by 10 pixels at level 0 moves the centre 14.0625 west; screen y grows downward,
   * so deltaY is added to map y.
   */
  @Override public final void pan(float deltaX, float deltaY){
    double mapX = center.getX() - deltaX * RESOLUTIONS[level];
    double mapY = center.getY() + deltaY * RESOLUTIONS[level];
    center.setX(mapX);
    center.setY(mapY);
  }

  /**
   * bounds is filled as minX, minY, maxX, maxY around the centre.
   */
  @Override public final void updateBounds() {
    bounds[0] = center.getX() - (width / 2) * RESOLUTIONS[level];
    bounds[1] = center.getY() - (height / 2) * RESOLUTIONS[level];
    bounds[2] = center.getX() + (width / 2) * RESOLUTIONS[level];
    bounds[3] = center.getY() + (height / 2) * RESOLUTIONS[level];
  }

  /**
   * Screen y grows downward and map y upward, hence the subtraction; scale multiplies the pixel
   * offset, and at scale 1 this and mapToPixel undo each other.
   */
  @Override public final double[] screenToMap(float screenX, float screenY, float scale) {
    double[] mapV = new double[2];
    float w = (float) (width / 2);
    float h = (float) (height / 2);
    double deltaX = (screenX - w) * RESOLUTIONS[level];
    double deltaY = (screenY - h) * RESOLUTIONS[level];
    mapV[0] = deltaX * scale + center.getX();
    mapV[1] = center.getY() - deltaY * scale;
    return mapV;
  }

  @Override public final float[] mapToPixel(double mapX ,double mapY, float scale) {
    float[] screenV = new float[2];
    float w = (float) (width / 2);
    float h = (float) (height / 2);
    float deltaX = (float) ((mapX - center.getX()) / RESOLUTIONS[level]);
    float deltaY = (float) ((mapY - center.getY()) / RESOLUTIONS[level]);
    screenV[0] = w + deltaX * scale;
    screenV[1] = h - deltaY * scale;
    return screenV;
  }

  @Override public final double[] getPixelSize(){
    return new double[] { RESOLUTIONS[level], RESOLUTIONS[level] };
  }
}
