/*
 * Defines small carrier types that are passed between parts of the app during bridge and web-page
 * exchanges. Each holder takes one model in its constructor and exposes it only through a getter,
 * with no setter, so the reference stays fixed after creation. WebViewPayload bundles a web view,
 * its JSON data and an address in one object. The signal and event classes have no members: the
 * type alone is the message, so receivers tell them apart by class.
 */
package com.mitaro.greenroad.bridge;

import com.mitaro.greenroad.model.BridgeModel;
import com.mitaro.greenroad.model.BridgePort;
import com.mitaro.greenroad.model.FloatingModel;
import com.mitaro.greenroad.model.JSBridgeModel;
import com.mitaro.greenroad.model.PushModel;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 *
 * 用于提供bridge交互时所涉及的所有瞬态的model
 *
 */
public class BridgeWrappers {
    /**
     * Wraps a single string and stores null as given, so readers of getText() must handle null
     * themselves.
     */
    public static class StringHolder {
        private String text;

        public StringHolder(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static class FloatingHolder {
        private FloatingModel floatingModel;

        public FloatingHolder(FloatingModel floatingModel) {
            this.floatingModel = floatingModel;
        }

        public FloatingModel getFloatingModel() {
            return floatingModel;
        }
    }
    /**
     * Holds the reference it was given, not a copy, so changes made to the model elsewhere show
     * through getBridgeModel().
     */
    public static class BridgeModelHolder {
        private BridgeModel bridgeModel;

        public BridgeModelHolder(BridgeModel bridgeModel) {
            this.bridgeModel = bridgeModel;
        }

        public BridgeModel getBridgeModel() {
            return bridgeModel;
        }
    }
    /**
     * Bundles three values that travel together. Each getter returns the stored reference, which
     * may be null if the constructor got null.
     */
    public static class WebViewPayload {
        private String url;
        private WebView webView;
        private JSONObject jsonData;

        /**
         * The arguments come in the order webView, jsonData, url, which differs from the field
         * order. Swapping the last two will not compile because their types differ.
         */
        public WebViewPayload(WebView webView, JSONObject jsonData, String url) {
            this.webView = webView;
            this.jsonData = jsonData;
            this.url = url;
        }

        public WebView getWebView() {
            return webView;
        }

        public JSONObject getJsonData() {
            return jsonData;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class JsBridgeHolder {
        private JSBridgeModel jsBridgeModel;

        public JsBridgeHolder(JSBridgeModel jsBridgeModel) {
            this.jsBridgeModel = jsBridgeModel;
        }

        public JSBridgeModel getJsBridgeModel() {
            return jsBridgeModel;
        }
    }
    public static class PushHolder {
        private PushModel pushModel;

        public PushHolder(PushModel pushModel) {
            this.pushModel = pushModel;
        }

        public PushModel getPushModel() {
            return pushModel;
        }
    }
    /**
     * Same pattern as the other holders: it is set once in the constructor and read through its
     * getter.
     */
    public static class BridgePortHolder {
        private BridgePort bridgePort;

        public BridgePortHolder(BridgePort bridgePort) {
            this.bridgePort = bridgePort;
        }

        public BridgePort getBridgePort() {
            return bridgePort;
        }
    }

    // 不带数据的信号
    public static class AlphaSignal {
    }

    /**
     * Like AlphaSignal, an empty type whose only content is its class. Instances are all alike, so
     * code telling signals apart must compare classes.
     */
    public static class BetaSignal {
    }

    public static class GammaSignal {
    }
    public static class DeltaSignal {
    }
    public static class EpsilonSignal {
    }
    public static class ZetaSignal {
    }
    public static class EtaSignal {
    }
    public static class ThetaSignal {
    }
    public static class IotaSignal {
    }

    /** Closes the main screens (MainActivity, PersonalCenterActivity). */
    public static class ClosePageEvent {
    }

    /** A battery-car order changed: the order list loads again. */
    public static class UpdateOrderListEvent {
    }

    /** The bicycle's deposit is paid and its pick-up code shows: the deposit screen closes. */
    public static class CloseDepositPageEvent {
    }

    /** The race started: the administrator's list of racers empties. */
    public static class ClearListEvent {
    }

    /** The bicycle payment's result screen closed. */
    public static class PayResultClosedEvent {
    }

    /** The bicycle's rent is paid. */
    public static class EmptyHolderL {
    }

    /** The user signed up for an event: the event lists load again. */
    public static class EmptyHolderM {
    }
}
