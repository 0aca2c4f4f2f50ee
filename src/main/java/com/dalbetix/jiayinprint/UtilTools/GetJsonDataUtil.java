/*
 * Reads a text file from the app's assets folder into a single string.
 */
package com.dalbetix.jiayinprint.UtilTools;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    /**
     * 获取assets文件夹中的json数据
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped, so lines "a" and "b" become "ab"; on an IOException the
                // text read so far is returned, possibly empty.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try { if (bf != null) bf.close(); } catch (IOException e) {}
        }
        return stringBuilder.toString();
    }
}
