/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelrolio.judicial.entity;

public class dd {

}
