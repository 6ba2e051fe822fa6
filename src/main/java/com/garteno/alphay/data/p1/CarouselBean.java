/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.garteno.alphay.data.p1;

public class CarouselBean {

}
