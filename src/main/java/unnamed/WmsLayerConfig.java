/*
 * Builds the WMS layer settings in two passes. The first reads named XML tags from a class-loader
 * resource; the second reads a JSON array of layer entries. Every JSON entry becomes a MapItem in
 * layerConfigs, and the entry flagged default overwrites the active settings taken from XML. Width
 * and height hold the tile pixel size as text, bbox holds four comma-separated numbers, and
 * zoomMin and zoomMax bound the zoom range.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.jalnorex.zmap.model.MapItem;

public final class WmsLayerConfig implements Serializable {

	private static final long serialVersionUID = -1478114979036944102L;
	public String url = "";
	public String version = "";
	public String layerNames = "";
	public String bbox = "";
	public String width = "";
	public String height = "";
	public String srs = "";
	public String format = "";
	public String queryLayers = "";
	public String infoFormat = "";

	/**
	 * These defaults stand only when neither XML nor the default JSON entry supplies a value.
	 */
	public int zoomLocate = 10;
	public int zoomMin = 0;
	public int zoomMax = 18;
	public String mapType = "";

	/**
	 * Holds MapItem objects; it is created only after the XML pass.
	 */
	public List layerConfigs = null;

	/**
	 * XML is parsed before JSON, so a default JSON entry wins over XML values.
	 */
	public WmsLayerConfig(android.support.v7.app.AppCompatActivity activity, String layer_cfg_resource,
			String jsonLayerConfig) throws IOException, XmlPullParserException {

		InputStream inputStream = activity.getClass().getClassLoader()
				.getResourceAsStream(layer_cfg_resource);
		try {
			parseXml(inputStream);
		} finally {
			if (inputStream != null)
				inputStream.close();
		}

		layerConfigs = new ArrayList();
		parseJson(jsonLayerConfig);
	}

	private void parseXml(InputStream inputStream) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "UTF-8");
		for (int eventType = parser.getEventType();; eventType = parser
				.next()) {
			// 1 = END_DOCUMENT
			if (1 == eventType) {
				inputStream.close();
				return;
			}
			switch (eventType) {

			default:
				break;

			// 2 = START_TAG
			case 2:
				// Tag names match case-insensitively. nextText moves to the matching end tag, so
				// each start tag fills at most one field.
				if ("url".equalsIgnoreCase(parser.getName()))
					this.url = parser.nextText();

				if ("version".equalsIgnoreCase(parser.getName()))
					this.version = parser.nextText();

				if ("layers".equalsIgnoreCase(parser.getName()))
					this.layerNames = parser.nextText();

				if ("bbox".equalsIgnoreCase(parser.getName()))
					this.bbox = parser.nextText();

				if ("width".equalsIgnoreCase(parser.getName()))
					this.width = parser.nextText();

				if ("height".equalsIgnoreCase(parser.getName()))
					this.height = parser.nextText();

				if ("srs".equalsIgnoreCase(parser.getName()))
					this.srs = parser.nextText();

				if ("format".equalsIgnoreCase(parser.getName()))
					this.format = parser.nextText();
				if ("query_layers"
						.equalsIgnoreCase(parser.getName()))
					this.queryLayers = parser.nextText();

				if ("info_format"
						.equalsIgnoreCase(parser.getName()))
					this.infoFormat = parser.nextText();

				// A non-numeric zoom value throws NumberFormatException, which leaves the
				// constructor.
				if ("zooms".equalsIgnoreCase(parser.getName())) {
					this.zoomMin = Integer.parseInt(parser
							.nextText());
				}
				if ("zoome".equalsIgnoreCase(parser.getName())) {

					this.zoomMax = Integer.parseInt(parser
							.nextText());
				}
				if ("zoomlocate".equalsIgnoreCase(parser.getName())) {
					this.zoomLocate = Integer.parseInt(parser
							.nextText());
					continue;
				}
			}
		}
	}

	/**
	 * Null or empty input adds nothing. Missing numbers read as 0, and a missing format becomes
	 * image/jpeg. If several entries are default, the last one wins.
	 */
	private void parseJson(String jsonLayerConfig) {
		if ((null != jsonLayerConfig) && (0 != jsonLayerConfig.length()))
			try {
				JSONArray jsonArray = new JSONArray(jsonLayerConfig);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					String itemUrl = jsonObject.optString("url");
					String itemLayers = jsonObject.optString("layers");
					String itemBbox = jsonObject.optString("bbox");
					String itemSrs = jsonObject.optString("srs");
					String itemFormat = jsonObject.optString("format");
					int itemZoomMin = jsonObject.optInt("zooms");
					int itemZoomMax = jsonObject.optInt("zoome");
					int itemZoomLocate = jsonObject.optInt("zoomlocate");
					String itemMapType = jsonObject.optString("maptype");
					boolean isDefault = jsonObject.optBoolean("default");
					String itemIcon = jsonObject.optString("icon");
					if (0 == itemFormat.length())
						itemFormat = "image/jpeg";
					// The layer values are stored in MapItem fields with unrelated names: url in
					// name, bbox in address, zoom bounds in level and count, and so on.
					MapItem mapItem = new MapItem();
					mapItem.setName(itemUrl);
					mapItem.setCaption(itemLayers);
					mapItem.setAddress(itemBbox);
					mapItem.setRemark(itemSrs);
					mapItem.setCode(itemFormat);
					mapItem.setLevel(itemZoomMin);
					mapItem.setCount(itemZoomMax);
					mapItem.setOrder(itemZoomLocate);
					mapItem.setPath(itemMapType);
					mapItem.setEnabled(isDefault);
					mapItem.setTag(itemIcon);
					this.layerConfigs.add(mapItem);
					// The default layer becomes the active configuration.
					if (isDefault) {
						// version, width, height, queryLayers and infoFormat are not touched, so
						// they keep their XML values.
						this.url = itemUrl;
						this.layerNames = itemLayers;
						this.bbox = itemBbox;
						this.srs = itemSrs;
						this.format = itemFormat;
						this.zoomMin = itemZoomMin;
						this.zoomMax = itemZoomMax;
						this.zoomLocate = itemZoomLocate;
						this.mapType = itemMapType;
					}
				}
			} catch (JSONException e) {
				// Malformed JSON is only logged, and the entries added before the error remain.
				e.printStackTrace();
			}
	}

}
