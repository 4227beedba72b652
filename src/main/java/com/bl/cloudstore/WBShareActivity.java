/*
 * Empty class with no fields or methods, so it carries no behavior.
 */
package com.bl.cloudstore;

public class WBShareActivity {
}
