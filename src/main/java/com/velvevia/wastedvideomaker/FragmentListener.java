/*
 * An empty interface that declares no methods to implement.
 */
package com.velvevia.wastedvideomaker;

public interface FragmentListener {
}
