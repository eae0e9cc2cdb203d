/*
 * Holds only FloatingImp, an empty interface nested in the class.
 */
package com.calbevik.common.view.FloatingWindow;

/**
 * Manager of the floating window; screens keep a FloatingImp handle of it.
 */
public class CFloatingManager {
    public interface FloatingImp {
    }
}
