/*
 * Declares an empty class marked deprecated, with no fields or behaviour.
 */
package com.garteno.alphay.bean;

@Deprecated
public class A{}
