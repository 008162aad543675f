package com.jalnorex.greenwayguide.domain.manager.map.listener;

/** The navigation page's listener that the spot popup keeps; the popup hands it nothing to do. */
public class INaviInfoCallbackListener {
}
