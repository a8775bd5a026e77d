/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelrolio.mediacomponent.custom;

public class custom {

}
