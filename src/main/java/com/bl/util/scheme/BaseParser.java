/*
 * Contract for turning a raw URL string into a SchemeModel.
 */
package com.bl.util.scheme;

public interface BaseParser {

    public SchemeModel parseUrl(String url);
}
