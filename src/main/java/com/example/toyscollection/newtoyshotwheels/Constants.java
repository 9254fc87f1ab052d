/*
 * Holds one constant: the remote address of a JSON file.
 */
package com.example.toyscollection.newtoyshotwheels;

public class Constants {
	public static final String LINK_INDUK = "https://dl.dropbox.com/s/vmarrhl4ce6wfb5/hotwheels.json?dl=0";
}
