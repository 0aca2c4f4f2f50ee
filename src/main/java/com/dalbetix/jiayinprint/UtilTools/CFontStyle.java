package com.dalbetix.jiayinprint.UtilTools;

/**
 * Font style of a control (BaseControl.mFontStyle). The controls keep their bold, underline and
 * slant settings themselves, so this carries no values; BaseControl.setFontStyle compares it by
 * identity.
 */
public class CFontStyle {
}
