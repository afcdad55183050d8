/*
 * Stand-in for the packer's runtime, which would restore hidden method bodies when a class loads.
 * The runtime can't be had; the bodies are written in the classes themselves, so this restores nothing.
 */
package com.ali;

public class fixHelper {

    public static void fixfunc(int[] ids) {
    }
}
