/*
 * Plain holder of eighteen public string fields; every value, including sizes, offsets, speed and
 * counts, is kept as text, so callers parse numbers themselves.
 */
package com.dalbetix.jiayinprint.UtilTools.JsonHandle;

public class PrintTemplate {
    public String InfoID;
    public String client_type;
    public String offset_x;
    public String offset_y;
    public String width;
    public String paper_type;
    public String print_concentration;
    public String print_direction;
    public String classification_id;
    public String template_id;
    public String download_num;
    public String print_speed;
    public String template_name;
    public String background_image;
    public String preview_image;
    public String height;
    public String gap_length;
    public String content;
}
