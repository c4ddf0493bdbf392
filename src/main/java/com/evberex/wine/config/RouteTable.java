/*
 * Pairs a RouteEntry with the parameters collected for it, both as public mutable fields.
 */
package com.evberex.wine.config;

import java.util.Map;

class RouteTable {
    public Map<String, String> params;
    public RouteEntry entry;
}
