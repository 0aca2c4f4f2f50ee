package com.dalbetix.jiayinprint.DataItem;

/**
 * Placeholder type of TemplateDetailActivity's goods field; nothing is read from it.
 */
public class GoodPropertyItem {
}
