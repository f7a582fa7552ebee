/*
 * Holds a real-time weather reading as parsed by fastjson: temperatures, wind, humidity, sun
 * times, comfort and UV indices, air-quality figures, and nested lists of AQI summaries and life
 * indices. All fields are public and are set directly by the parser or by callers. getGasList
 * repackages the six pollutant readings into GasBean entries.
 */
package com.wk.wallpaper.bean.weather;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RealTimeBean implements Serializable {

    @JSONField(name = "comfortDesc")

    public String comfortDesc;
    @JSONField(name = "comfortIndex")

    public int comfortIndex;
    @JSONField(name = "rankTotal")

    public int rankTotal;
    @JSONField(name = "ranking")

    public int ranking;
    /**
     * Unlike its neighbours this field has no annotation, so its JSON key is just the field name
     * and renaming the field changes the key.
     */
    public String aqiSuggestMeasures;
    @JSONField(name = "aqi")

    public int aqi;
    @JSONField(name = "sunriseTime")

    public String sunriseTime;
    @JSONField(name = "nightWeather")

    public String nightWeather;
    @JSONField(name = "ultravioletDesc")

    public String ultravioletDesc;
    @JSONField(name = "o3")

    public int o3;
    @JSONField(name = "weatherChangeDesc")

    public String weatherChangeDesc;
    @JSONField(name = "co")

    public int co;
    @JSONField(name = "sunsetTime")

    public String sunsetTime;
    @JSONField(name = "forecastKeypoint")
    public String forecastKeypoint;
    @JSONField(name = "pressure")

    public String pressure;
    @JSONField(name = "humidity")

    public String humidity;
    @JSONField(name = "windSpeed")

    public String windSpeed;
    @JSONField(name = "skyconType")

    public String skyconType;
    @JSONField(name = "no2")

    public int no2;
    @JSONField(name = "skycon")

    public String skycon;
    @JSONField(name = "reverseCode")

    public String reverseCode;
    @JSONField(name = "daytimeWeather")

    public String daytimeWeather;
    @JSONField(name = "temperature")

    public int temperature;
    @JSONField(name = "so2")

    public int so2;
    @JSONField(name = "visibility")

    public int visibility;
    @JSONField(name = "windDirection")

    public String windDirection;
    @JSONField(name = "ultravioletIndex")

    public int ultravioletIndex;
    @JSONField(name = "apparentTemperature")

    public double apparentTemperature;
    @JSONField(name = "pm25")

    public int pm25;
    @JSONField(name = "pm10")

    public int pm10;
    /**
     * aqiList and lifeIndices have no initializer and stay null when the payload lacks them.
     */
    @JSONField(name = "aqiList")

    public List<AqiListBean> aqiList;
    @JSONField(name = "lifeIndices")

    public List<LifeIndicesBean> lifeIndices;

    /**
     * Groups one AQI summary as min, avg and max ints, each paired with a description string.
     */
    public static class AqiListBean implements Serializable {
        @JSONField(name = "avgDesc")

        public String avgDesc;
        @JSONField(name = "maxDesc")

        public String maxDesc;
        @JSONField(name = "min")

        public int min;
        @JSONField(name = "minDesc")

        public String minDesc;
        @JSONField(name = "avg")

        public int avg;
        @JSONField(name = "max")

        public int max;
    }

    /**
     * Builds a fresh list on every call, with six entries in fixed order: pm25, pm10, so2, no2,
     * co, o3. Each value is copied from its int field at call time, so later changes to the fields
     * are not reflected in the returned list. The name and symbol of each entry come from
     * StringDecryptor.decrypt calls. Because the method follows getter naming, a serializer that
     * reads getters can emit it as a gasList property.
     */
    public List<GasBean> getGasList() {
        List<GasBean> gasBeanList = new ArrayList<>();

        GasBean gasBean = new GasBean();
        gasBean.name = unnamed.StringDecryptor.decrypt("");
        gasBean.symbol = unnamed.StringDecryptor.decrypt("");
        gasBean.value = pm25;
        gasBeanList.add(gasBean);

        GasBean gasBean1 = new GasBean();
        gasBean1.name = unnamed.StringDecryptor.decrypt("");
        gasBean1.symbol = unnamed.StringDecryptor.decrypt("");
        gasBean1.value = pm10;
        gasBeanList.add(gasBean1);

        GasBean gasBean2 = new GasBean();
        gasBean2.name = unnamed.StringDecryptor.decrypt("");
        gasBean2.symbol = unnamed.StringDecryptor.decrypt("");
        gasBean2.value = so2;
        gasBeanList.add(gasBean2);

        GasBean gasBean3 = new GasBean();
        gasBean3.name = unnamed.StringDecryptor.decrypt("");
        gasBean3.symbol = unnamed.StringDecryptor.decrypt("");
        gasBean3.value = no2;
        gasBeanList.add(gasBean3);

        GasBean gasBean4 = new GasBean();
        gasBean4.name = unnamed.StringDecryptor.decrypt("");
        gasBean4.symbol = unnamed.StringDecryptor.decrypt("");
        gasBean4.value = co;
        gasBeanList.add(gasBean4);

        GasBean gasBean5 = new GasBean();
        gasBean5.name = unnamed.StringDecryptor.decrypt("");
        gasBean5.symbol = unnamed.StringDecryptor.decrypt("");
        gasBean5.value = o3;
        gasBeanList.add(gasBean5);

        return gasBeanList;
    }

    /**
     * One pollutant entry with a name, a symbol and an integer reading, each under a JSON key
     * equal to its field name.
     */
    public static class GasBean implements Serializable {
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "symbol")
        public String symbol;
        @JSONField(name = "value")
        public int value;
    }
}
