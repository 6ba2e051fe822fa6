package com.garteno.alphay.data;

/**
 * @Description: 遗留
 */
@Deprecated
public class LegacyData {
}
