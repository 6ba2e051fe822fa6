package com.garteno.alphay.data.p1;

/** A home-page item: the same fields as a cloud-vision item. */
public class HomePageData extends CloudVisionData {
}
