package com.lanronia.kvorumcrm;

/**
 * Marker for the screen contracts: every i* interface extends it, and each one's View reports
 * its failures through an int error code.
 */
public interface iError {
}
