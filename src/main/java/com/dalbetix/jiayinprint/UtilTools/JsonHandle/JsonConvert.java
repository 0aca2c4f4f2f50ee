package com.dalbetix.jiayinprint.UtilTools.JsonHandle;

import com.google.gson.Gson;

/**
 * Turns a server's JSON reply into the given RPb* class with Gson.
 */
public class JsonConvert {
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return new Gson().fromJson(json, classOfT);
    }
}
