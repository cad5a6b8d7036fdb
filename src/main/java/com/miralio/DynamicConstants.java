/*
 * A process-wide flag that can be changed at run time, for the stage build.
 */
package com.miralio;

public class DynamicConstants {
    /**
     * True in the preview ("stage") build: screens are always fetched live, with no local fallback.
     */
    public static boolean MiraLio_Stage = true;
}
