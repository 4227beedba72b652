/*
 * Declares an empty serializable class with no fields or methods.
 */
package com.bl.toolkit.ui;

import java.io.Serializable;

public class CTJavascriptBridge implements Serializable {
}
