/*
 * Declares an empty public class with no fields or methods.
 */
package com.priletix.dailytarot;

public class DataBindingInfo {
}
