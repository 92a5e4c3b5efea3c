/*
 * Names the connection kinds a network state can be classed as: Mobile, WIFI and NOWAY.
 */
package com.valrivex.web;

public enum NetworkType {
	Mobile, WIFI,NOWAY;

}
