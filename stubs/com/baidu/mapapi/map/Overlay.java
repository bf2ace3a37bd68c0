/*
 * Stand-in for the Baidu map SDK (its served build is a native Android library without this API): something the map shows above itself.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
