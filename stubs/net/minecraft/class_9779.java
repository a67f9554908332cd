// Stand-in for Minecraft's render tick counter: passed along, never read.
package net.minecraft;

public class class_9779 {
}
