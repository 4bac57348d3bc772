package com.gallavik.wllj.common.vo;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * Login answer: token, per-user configs and the user's features (its user name is not read).
 */
public class LoginVO {
    private String token;
    private Map<String, String> configs;
    private List<UserFeatureVO> userFeatures;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getConfig(String key, String def) {
        if (configs == null) {
            return def;
        }
        String value = configs.get(key);
        return TextUtils.isEmpty(value) ? def : value;
    }

    /** "true" is true; an absent key gives def. */
    public boolean getConfigBoolean(String key, boolean def) {
        return Boolean.parseBoolean(getConfig(key, String.valueOf(def)));
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }
}
