/*
 * Mutable holder for one public int index, with no behaviour.
 */
package com.alsania.cms.to;

public class PeerIndex {
    public int index;
}
