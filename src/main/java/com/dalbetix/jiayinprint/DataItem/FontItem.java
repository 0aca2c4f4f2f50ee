package com.dalbetix.jiayinprint.DataItem;

/**
 * One font of the server's font list (fontList.get), filled by Gson. fontDownName and localPath are
 * set on the phone once the font is downloaded.
 */
public class FontItem {
    public String name;
    public String fileName;
    public String path;
    public String fontDownName;
    public String localPath;
}
