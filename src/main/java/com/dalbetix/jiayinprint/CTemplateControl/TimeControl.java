package com.dalbetix.jiayinprint.CTemplateControl;

import android.app.Activity;

import com.dalbetix.jiayinprint.UtilTools.UnitConverter;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.TextParamSetting;
import com.dalbetix.jiayinprint.paremsetting.TimeParamSetting;
import com.dalbetix.jiayinprint.view.MyRectF;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlSerializer;

/**
 * Template element showing the current date and/or time as text. It is a TextControl (plain left
 * aligned text of content type "Time"), so the right-edge width handle and the text drawing are
 * TextControl's. timeMethod picks the pattern: "date" uses dateOnlyformat, "time" uses
 * timeOnlyformat and anything else ("dateTime") uses timeFormat. The text is formatted again
 * whenever the control is laid out for the screen or for printing, so a print shows the time it
 * was printed. textContent keeps the last text shown and stands in when a pattern is empty or
 * invalid.
 */
public class TimeControl extends TextControl {

    public static final String METHOD_DATE_TIME = "dateTime";
    public static final String METHOD_DATE = "date";
    public static final String METHOD_TIME = "time";

    private String timeFormat = "yyyy-MM-dd HH:mm:ss";
    private String timeOnlyformat = "HH:mm:ss";
    private String dateOnlyformat = "yyyy-MM-dd";
    private String timeMethod = METHOD_DATE_TIME;
    private String textContent = "";

    /**
     * Defaults to date and time in the default font size at (2, 2) mm.
     */
    public TimeControl(Activity context) {
        super(context);
        TimeParamSetting timeParamSetting = new TimeParamSetting();
        timeParamSetting.positionX = 2;
        timeParamSetting.positontY = 2;
        timeParamSetting.fontSize = mTextSize;
        timeParamSetting.fontPath = "";
        timeParamSetting.timeFormat = timeFormat;
        timeParamSetting.timeOnlyformat = timeOnlyformat;
        timeParamSetting.dateOnlyformat = dateOnlyformat;
        timeParamSetting.timeMethod = timeMethod;
        timeParamSetting.textContent = "";
        paramSettingChange(timeParamSetting);
    }

    /**
     * The current time in the pattern timeMethod picks, or textContent when that pattern is empty
     * or invalid.
     */
    public String getTimeText() {
        String pattern;
        if (METHOD_DATE.equals(timeMethod)) {
            pattern = dateOnlyformat;
        } else if (METHOD_TIME.equals(timeMethod)) {
            pattern = timeOnlyformat;
        } else {
            pattern = timeFormat;
        }
        try {
            if (pattern != null && pattern.length() > 0) {
                return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return textContent;
    }

    public void paramSettingChange(TimeParamSetting timeParamSetting) {
        timeFormat = nullToEmpty(timeParamSetting.timeFormat);
        timeOnlyformat = nullToEmpty(timeParamSetting.timeOnlyformat);
        dateOnlyformat = nullToEmpty(timeParamSetting.dateOnlyformat);
        timeMethod = nullToEmpty(timeParamSetting.timeMethod);
        textContent = nullToEmpty(timeParamSetting.textContent);
        String text = getTimeText();
        textContent = text;

        TextParamSetting textParamSetting = new TextParamSetting();
        textParamSetting.textContent = text;
        textParamSetting.fontContentType = "Time";
        textParamSetting.fontAlignType = "left";
        textParamSetting.fontBold = "0";
        textParamSetting.fontUnderline = "0";
        textParamSetting.fontQingxie = "0";
        textParamSetting.fontSplitType = "close";
        textParamSetting.mtextScaleX = 1.0f;
        textParamSetting.textIncrease = 0;
        textParamSetting.fontSize = timeParamSetting.fontSize;
        textParamSetting.fontPath = nullToEmpty(timeParamSetting.fontPath);
        textParamSetting.degree = timeParamSetting.degree;
        textParamSetting.positionX = timeParamSetting.positionX;
        textParamSetting.positontY = timeParamSetting.positontY;
        // A first pass with room to spare sets the font; the width is then the text's own width
        // plus the 10 px margin a new TextControl gets.
        textParamSetting.width = 10000;
        super.paramSettingChange(textParamSetting);
        textParamSetting.width = UnitConverter.px2mm(mContext, mCurPaint.measureText(text) + 10);
        super.paramSettingChange(textParamSetting);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public BaseParaSetting CreateParamSetting() {
        TimeParamSetting timeParamSetting = new TimeParamSetting();
        MyRectF regionMM = mShowRegion.getShowRegionMM();
        timeParamSetting.positionX = Math.round(regionMM.left * 10.0f) / 10.0f;
        timeParamSetting.positontY = Math.round(regionMM.top * 10.0f) / 10.0f;
        // Rounded to one decimal place, so 12.345 becomes 12.3.
        timeParamSetting.fontSize = Math.round(mTextSize * 10f) / 10f;
        timeParamSetting.fontPath = getmFontPath();
        timeParamSetting.textContent = getMContent();
        timeParamSetting.timeFormat = timeFormat;
        timeParamSetting.timeOnlyformat = timeOnlyformat;
        timeParamSetting.dateOnlyformat = dateOnlyformat;
        timeParamSetting.timeMethod = timeMethod;
        timeParamSetting.degree = mDegrees;
        return timeParamSetting;
    }

    @Override
    public BaseControl Copy() {
        TimeControl timeControl = new TimeControl(mContext);
        TimeParamSetting timeParamSetting = (TimeParamSetting) CreateParamSetting();
        // The copy is placed 1 mm lower and 1 mm to the right, so it does not cover the original.
        timeParamSetting.positontY += 1;
        timeParamSetting.positionX += 1;
        timeControl.paramSettingChange(timeParamSetting);
        return timeControl;
    }

    @Override
    public BaseControl CopySame() {
        TimeControl timeControl = new TimeControl(mContext);
        timeControl.paramSettingChange((TimeParamSetting) CreateParamSetting());
        return timeControl;
    }

    @Override
    public void serializeLPTo(XmlSerializer serializer, String namespace, String xmlOffset) throws IllegalArgumentException,
            IllegalStateException, IOException {
        serializer.text(xmlOffset);
        serializer.startTag(namespace, "Time");
        serializer.attribute(namespace, "mFontPath", getmFontPath());
        serializer.attribute(namespace, "timeFormat", timeFormat);
        serializer.attribute(namespace, "timeOnlyformat", timeOnlyformat);
        serializer.attribute(namespace, "dateOnlyformat", dateOnlyformat);
        serializer.attribute(namespace, "timeMethod", timeMethod);
        // Attributes must all be written before the text below.
        super.serializePositionLPTo(serializer, namespace);
        serializer.text(getMContent());
        serializer.endTag(namespace, "Time");
    }

    @Override
    public void resetControlSize() {
        setmContent(getTimeText());
        super.resetControlSize();
    }

    @Override
    public void resetControlPrint() {
        setmContent(getTimeText());
        super.resetControlPrint();
    }
}
