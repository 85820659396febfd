/*
 * Holds the province, city and district tree from the asset, together with the user's current
 * pick, in one process-wide instance. initProvinceDatas must run before the getters return data;
 * until then getProvinceDatas returns null and the maps are empty. Loading flattens the tree into
 * maps keyed by name: a province to its cities, a city to its districts, and a district to its zip
 * code. The current-selection fields are only stored and read back, and nothing here checks them
 * against the data.
 */
package com.elrivel.sportstalent.app.utils;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 省市区三级联动的数据与当前选择. The data comes from the asset province_data.json: an array of
 * provinces {name, city: [{name, district: [{name, zipcode}]}]}.
 */
public class CascadeUtils {
    private static final String ASSET = "province_data.json";
    /**
     * Created lazily by getInastance under the class lock.
     */
    private static CascadeUtils instance;

    private String[] provinceDatas;
    /** 省 -> 市 */
    private final Map<String, String[]> citisDatasMap = new HashMap<>();
    /** 市 -> 区 */
    private final Map<String, String[]> districtDatasMap = new HashMap<>();
    /** 区 -> 邮编 */
    private final Map<String, String> zipcodeDatasMap = new HashMap<>();

    private String currentProviceName;
    private String currentCityName;
    private String currentDistrictName;
    private String currentZipCode;

    private CascadeUtils() {
    }

    /**
     * synchronized so two threads calling at once can't create two instances.
     */
    public static synchronized CascadeUtils getInastance() {
        if (instance == null) {
            instance = new CascadeUtils();
        }
        return instance;
    }

    /**
     * Reads the asset; the wheels then set the current selection.
     */
    public void initProvinceDatas(Context context) {
        JsonArray provinces;
        // try-with-resources closes the reader and the asset stream. An unreadable asset becomes
        // an unchecked IllegalStateException, while malformed JSON or a missing field throws
        // Gson's runtime exceptions unchanged.
        try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8)) {
            provinces = JsonParser.parseReader(reader).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read assets/" + ASSET, e);
        }
        String[] names = new String[provinces.size()];
        for (int p = 0; p < names.length; p++) {
            JsonObject province = provinces.get(p).getAsJsonObject();
            names[p] = province.get("name").getAsString();
            JsonArray cities = province.getAsJsonArray("city");
            String[] cityNames = new String[cities.size()];
            for (int c = 0; c < cityNames.length; c++) {
                JsonObject city = cities.get(c).getAsJsonObject();
                cityNames[c] = city.get("name").getAsString();
                JsonArray districts = city.getAsJsonArray("district");
                String[] districtNames = new String[districts.size()];
                for (int d = 0; d < districtNames.length; d++) {
                    JsonObject district = districts.get(d).getAsJsonObject();
                    districtNames[d] = district.get("name").getAsString();
                    // Keys are bare names, so a district name that appears again replaces the
                    // earlier zip code; the city map behaves the same way for repeated city names.
                    zipcodeDatasMap.put(districtNames[d], district.get("zipcode").getAsString());
                }
                districtDatasMap.put(cityNames[c], districtNames);
            }
            citisDatasMap.put(names[p], cityNames);
        }
        // Assigned last, so if parsing throws partway, provinceDatas keeps its earlier value even
        // though the maps may already hold some entries. A second call adds the same keys again,
        // and each put replaces the earlier entry.
        provinceDatas = names;
    }

    public String[] getProvinceDatas() {
        return provinceDatas;
    }

    public Map<String, String[]> getCitisDatasMap() {
        return citisDatasMap;
    }

    public Map<String, String[]> getDistrictDatasMap() {
        return districtDatasMap;
    }

    public Map<String, String> getZipcodeDatasMap() {
        return zipcodeDatasMap;
    }

    public String getCurrentProviceName() {
        return currentProviceName;
    }

    public void setCurrentProviceName(String currentProviceName) {
        this.currentProviceName = currentProviceName;
    }

    public String getCurrentCityName() {
        return currentCityName;
    }

    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
    }

    public String getCurrentDistrictName() {
        return currentDistrictName;
    }

    public void setCurrentDistrictName(String currentDistrictName) {
        this.currentDistrictName = currentDistrictName;
    }

    public void setCurrentZipCode(String currentZipCode) {
        this.currentZipCode = currentZipCode;
    }
}
