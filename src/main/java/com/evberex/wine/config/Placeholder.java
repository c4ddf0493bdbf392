/*
 * Empty package-private class that declares no fields or methods.
 */
package com.evberex.wine.config;

class Placeholder {}
