/*
 * Final holder class that declares no constants or other members.
 */
package com.evberex.wine;

public final class Constants {

}
