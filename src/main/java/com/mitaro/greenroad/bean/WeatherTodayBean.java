/*
 * Wraps today's weather one level down in DataBean, where the text, the temperature and the icon's
 * URL all arrive as Strings; the temperature needs parsing before arithmetic.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/** Today's weather. */
public class WeatherTodayBean extends BaseReturn<WeatherTodayBean.DataBean> {

    /** Its text, temperature and icon. */
    public static class DataBean {
        private String text;
        private String temperature;
        private String weatherUrl;

        public String getText() {
            return text;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWeatherUrl() {
            return weatherUrl;
        }
    }
}
