/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.bl.host;

public class DataBindingInfo {
}
